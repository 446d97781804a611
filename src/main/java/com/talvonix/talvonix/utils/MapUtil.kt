package com.talvonix.talvonix.utils

import org.json.JSONObject

/*
 * Map lookups that throw NoSuchElementException for a missing key, as Map.getValue does, in the
 * forms the callers use.
 */
fun <K, V> getValue(map: Map<K, V>, key: K): V = map.getValue(key)

fun <K, V> Map<K, V>.getValue_2(key: K): V = getValue(key)

fun <K, V> getValue_3(map: Map<K, V>, key: K): V = map.getValue(key)

@JvmName("getValue_3Of")
fun <K, V> Map<K, V>.getValue_3(key: K): V = getValue(key)

fun <K, V> Map<K, V>.getValue_4(key: K): V = getValue(key)

fun <K, V> getValue_5(map: Map<K, V>, key: K): V = map.getValue(key)

/**
 * Nested objects become maps too; arrays and other values are kept as org.json gives them.
 */
fun JSONObject.toMap(): HashMap<String, Any> {
    val map = HashMap<String, Any>()
    keys().forEach { key ->
        val value = get(key)
        map[key] = if (value is JSONObject) value.toMap() else value
    }
    return map
}
