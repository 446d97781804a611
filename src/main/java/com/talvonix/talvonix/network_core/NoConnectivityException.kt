/*
 * An IOException whose message is looked up from the app's string resources on each read.
 */
package com.talvonix.talvonix.network_core

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import java.io.IOException

class NoConnectivityException : IOException() {

    override val message: String
        get() = App.getInstance().getString(R.string.networkError)
}
