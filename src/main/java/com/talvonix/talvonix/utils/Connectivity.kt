package com.talvonix.talvonix.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

/**
 * Network state read from the ConnectivityManager's active network. A mobile network of a 2G
 * type (GPRS, EDGE, CDMA, 1xRTT, iDEN) counts as slow; every other connected network as fast.
 * Without a context there is no network.
 */
object Connectivity {

    private fun getNetworkInfo(context: Context?): NetworkInfo? =
        (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo

    private fun isSlow(info: NetworkInfo): Boolean =
        info.type == ConnectivityManager.TYPE_MOBILE && info.subtype in listOf(
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN
        )

    fun isConnected(context: Context?): Boolean = getNetworkInfo(context)?.isConnected == true

    fun isConnectedFast(context: Context): Boolean {
        val info = getNetworkInfo(context)
        return info != null && info.isConnected && !isSlow(info)
    }

    fun is2GNetwork(context: Context): Boolean {
        val info = getNetworkInfo(context)
        return info != null && info.isConnected && isSlow(info)
    }
}
