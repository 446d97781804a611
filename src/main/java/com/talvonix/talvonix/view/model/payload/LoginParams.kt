/*
 * Bundles an identifier and password with a nested DeviceDetails; all three are required.
 */
package com.talvonix.talvonix.view.model.payload

data class LoginParams(
    var identifier: String,
    var password: String,
    var device_details:DeviceDetails
) {
}
