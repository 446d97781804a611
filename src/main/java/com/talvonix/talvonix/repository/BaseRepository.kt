package com.talvonix.talvonix.repository

/**
 * Being top-level, it is usable anywhere in this package without an import.
 */
const val LOGS = "DataAccess Status"
