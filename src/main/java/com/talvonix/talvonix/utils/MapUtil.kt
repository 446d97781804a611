package com.talvonix.talvonix.utils

import org.json.JSONObject

/*
 * Map lookups in the forms the callers use. The conductor's answer maps hold strings, and a key
 * that is not there reads as "" (as an empty list for the repeatable sets), which the callers test
 * with isEmpty(); the other maps are read after a containsKey check, and a missing key throws
 * NoSuchElementException as Map.getValue does.
 */
@JvmName("getStringValue")
fun <K> getValue(map: Map<K, String>, key: K): String = map[key] ?: ""

fun <K, V> getValue(map: Map<K, V>, key: K): V = map.getValue(key)

@JvmName("getStringValueOf")
fun <K> Map<K, String>.getValue(key: K): String = this[key] ?: ""

fun <K, V> Map<K, V>.getValue_2(key: K): V = getValue(key)

fun <K> getValue_3(map: Map<K, String>, key: K): String = map[key] ?: ""

@JvmName("getValue_3Of")
fun <K> Map<K, String>.getValue_3(key: K): String = this[key] ?: ""

fun <K, T> Map<K, List<T>>.getValue_4(key: K): List<T> = this[key] ?: emptyList()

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
