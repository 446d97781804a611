package com.talvonix.talvonix.utils

import org.json.JSONObject

/*
 * Map lookups in the forms the callers use. The conductor's answer maps hold strings, and a key
 * that is not there reads as "", which the callers test with isEmpty(); the other maps are read
 * after a containsKey check, and a missing key throws NoSuchElementException as Map.getValue does.
 */
@JvmName("getStringValue")
fun <K> getValue(map: Map<K, String>, key: K): String = map[key] ?: ""

fun <K, V> getValue(map: Map<K, V>, key: K): V = map.getValue(key)

@JvmName("getStringValueOf")
fun <K> Map<K, String>.getValue(key: K): String = this[key] ?: ""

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
