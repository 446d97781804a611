package com.talvonix.talvonix.view.model

/**
 * An entry of a spinner or selection dialog. Equality compares id and name; selected is the
 * entry's check state.
 */
data class SpinnerItem(val id: String, val name: String) {
    var selected: Boolean = false

    constructor(name: String) : this(name, name)

    constructor(name: String, selected: Boolean) : this(name, name) {
        this.selected = selected
    }
}
