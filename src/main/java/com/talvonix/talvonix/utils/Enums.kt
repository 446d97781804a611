/*
 * Resolves a FilterItem from a SparseArray key or a String value, falling back to AllSurveys when
 * nothing matches.
 */
package com.talvonix.talvonix.utils

import android.util.SparseArray

fun SparseArray<FilterItem>.getFilterOf(key: Int): FilterItem {
    return this[key] ?: FilterItem.AllSurveys
}

fun String.toFilterItem() = FilterItem.values()
    .firstOrNull { enumValue -> enumValue.value == this } ?: FilterItem.AllSurveys
