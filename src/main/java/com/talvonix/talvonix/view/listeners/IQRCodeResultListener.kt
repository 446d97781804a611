/*
 * Receives the result of a QR code read as a string.
 */
package com.talvonix.talvonix.view.listeners

interface IQRCodeResultListener {
    fun onQRResult(value: String)
}
