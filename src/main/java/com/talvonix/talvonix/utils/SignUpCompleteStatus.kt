package com.talvonix.talvonix.utils

/**
 * Status of a sign-up timeline step. Only used as a type; no step is built yet.
 */
enum class SignUpCompleteStatus
