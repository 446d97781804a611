package com.talvonix.talvonix.utils

import android.content.Context
import android.net.Uri

object UriUtils {
    /**
     * The file path of a picked Uri, through AppUtil.getUriRealPath, or null when none resolves.
     */
    fun getPath(context: Context, uri: Uri): String? = AppUtil.getUriRealPath(context, uri).ifEmpty { null }
}
