package com.talvonix.talvonix.testing

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of the splash's Play-services check: the Robolectric device gets Google Play
 * services and the Play Store installed, signed with the Google certificate that
 * play-services-basement checks them against (its first known certificate, read from basement
 * 17.6.0's internals), at the version the app was built against. A device left without them
 * answers SERVICE_INVALID (9).
 */
object PlayServicesDevice {
    fun install() {
        val known = Class.forName("com.google.android.gms.common.zzl").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val certificate = Class.forName("com.google.android.gms.common.zzi").getDeclaredMethod("zzc")
            .apply { isAccessible = true }.invoke(known[0]) as ByteArray
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            packageManager.installPackage(PackageInfo().apply {
                packageName = name
                @Suppress("DEPRECATION")
                versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
                signatures = arrayOf(Signature(certificate))
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
    }
}
