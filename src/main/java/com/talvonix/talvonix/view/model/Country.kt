package com.talvonix.talvonix.view.model

/**
 * A country or city entry read from Firebase, which needs the no-argument constructor.
 */
data class Country(
    var id: Long = 0,
    var name: String = ""
)
