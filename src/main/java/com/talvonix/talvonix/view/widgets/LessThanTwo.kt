/*
 * Predicate object that is true for any integer below two.
 */
package com.talvonix.talvonix.view.widgets

object LessThanTwo : (Int) -> Boolean {
    override fun invoke(value: Int) = value < 2
}
