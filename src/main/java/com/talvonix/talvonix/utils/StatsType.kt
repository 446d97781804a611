package com.talvonix.talvonix.utils

/**
 * Key of the dashboard stats map. Only used as a type; nothing is stored under it yet.
 */
enum class StatsType
