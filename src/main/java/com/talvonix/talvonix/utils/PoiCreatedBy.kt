/*
 * Two-valued enum naming the creator role: ENUMERATOR or SUPERVISOR.
 */
package com.talvonix.talvonix.utils

enum class PoiCreatedBy {
    ENUMERATOR,
    SUPERVISOR
}
