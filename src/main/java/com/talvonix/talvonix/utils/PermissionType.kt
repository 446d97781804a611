/*
 * Selects which permission list and dialog message askPermissions uses.
 */
package com.talvonix.talvonix.utils

enum class PermissionType {
    AUDIO, VIDEO, CAMERA, LOCATION, STORAGE,
    PHONE,NOTIFICATION
}
