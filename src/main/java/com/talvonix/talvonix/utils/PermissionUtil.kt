/*
 * Maps each PermissionType to the Android runtime permissions it needs and to the text shown when
 * asking for them. getPermissionMessage reads string resources from the App.instance context, and
 * getPermissions builds an ArrayList that is turned into an array. Both choose their output by
 * platform version. The two ArrayList extensions append to the list they are called on.
 * isPermissonGranted checks a single permission through ContextCompat.
 */
package com.talvonix.talvonix.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R

/**
 * Returns a pair of the rationale text (first) and the settings-path text (second). CAMERA and
 * VIDEO share one settings path, and only LOCATION varies by platform version.
 */
fun getPermissionMessage(permissionType: PermissionType): Pair<String, String> {
    return App.instance.resources.run {
        when (permissionType) {
            PermissionType.CAMERA -> {
                Pair(getString(R.string.mediaPermission), getString(R.string.mediaSettingsPath))
            }
            PermissionType.VIDEO -> {
                Pair(getString(R.string.videoPermission), getString(R.string.mediaSettingsPath))
            }
            PermissionType.AUDIO -> {
                Pair(getString(R.string.audioPermission), getString(R.string.audioSettingsPath))
            }
            // On Android R and above a separate location message resource is used.
            PermissionType.LOCATION -> {
                Pair(
                    getString(if (isAndroidROrAbove()) R.string.locationPermission_eleven else R.string.locationPermission),
                    getString(R.string.locationSettingsPath)
                )
            }
            PermissionType.STORAGE -> {
                Pair(getString(R.string.storagePermission), getString(R.string.storageSettingsPath))
            }
            PermissionType.PHONE -> {
                Pair(getString(R.string.phonePermission), getString(R.string.phonePermissionPath))
            }
            PermissionType.NOTIFICATION ->{
                Pair(getString(R.string.notificationPermission), getString(R.string.notificationPermissionPath))
            }
        }
    }
}

/**
 * isForGroundPermissionGranted is read only in the LOCATION branch above Q, where it decides
 * whether foreground or background location is requested.
 */
fun getPermissions(permissionType: PermissionType, isForGroundPermissionGranted: Boolean): Array<String> {
    return when (permissionType) {
        PermissionType.CAMERA -> {
            ArrayList<String>().apply {
                add(Manifest.permission.CAMERA)
                // Because this extension runs inside apply, it appends to the same list. For
                // example, CAMERA on Android 12 yields [CAMERA, WRITE_EXTERNAL_STORAGE], and on
                // Android 13 yields [CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO].
                getReadMediaPermission()
            }.toTypedArray()
        }
        PermissionType.VIDEO -> {
            ArrayList<String>().apply {
                add(Manifest.permission.CAMERA)
                getReadMediaPermission()
            }.toTypedArray()
        }
        PermissionType.AUDIO -> {
            ArrayList<String>().apply {
                add(Manifest.permission.RECORD_AUDIO)
                // From Android 13 on, audio asks only for RECORD_AUDIO, with no storage
                // permission.
                if (!isAndroid13OrAbove()) {
                    getWriteStoragePermission()
                }
            }.toTypedArray()
        }
        PermissionType.LOCATION -> {
            ArrayList<String>().apply {
                // Pie or lower asks for fine location alone. Q asks for fine and background
                // together. Later versions ask for fine location first and for background only
                // once the caller reports foreground granted. Every version above Pie also adds
                // ACTIVITY_RECOGNITION.
                if (isAndroidPieOrLess()) {
                    add(Manifest.permission.ACCESS_FINE_LOCATION)
                } else {
                    if (isAndroidQ()) {
                        add(Manifest.permission.ACCESS_FINE_LOCATION)
                        add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    } else if (!isForGroundPermissionGranted) {
                        add(Manifest.permission.ACCESS_FINE_LOCATION)
                    } else {
                        add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    }

                    add(Manifest.permission.ACTIVITY_RECOGNITION)
                }
            }.toTypedArray()
        }
        PermissionType.STORAGE -> {
            ArrayList<String>().apply {
                getReadMediaPermission()
            }.toTypedArray()
        }
        PermissionType.PHONE -> {
            ArrayList<String>().apply {
                add(Manifest.permission.READ_PHONE_STATE)
            }.toTypedArray()
        }
        PermissionType.NOTIFICATION -> {
            ArrayList<String>().apply {
                // Below Android 13 this returns an empty array, so callers must cope with nothing
                // to request.
                if (isAndroid13OrAbove()) {
                    add(Manifest.permission.POST_NOTIFICATIONS)
                }
            }.toTypedArray()
        }
    }
}

/**
 * Adds the two media-read permissions on Android 13 and above, and otherwise falls back to
 * write-external-storage.
 */
fun ArrayList<String>.getReadMediaPermission() {
    if (isAndroid13OrAbove()) {
        add(Manifest.permission.READ_MEDIA_IMAGES)
        add(Manifest.permission.READ_MEDIA_VIDEO)
    } else {
        getWriteStoragePermission()
    }
}

fun ArrayList<String>.getWriteStoragePermission() {
    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

/**
 * Returns true only when the current grant state equals PERMISSION_GRANTED.
 */
fun isPermissonGranted(context: Context, permission: String) =
    (ContextCompat.checkSelfPermission(
        context,
        permission
    ) == PackageManager.PERMISSION_GRANTED)
