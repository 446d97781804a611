/*
 * Groups the device model, maker, brand, product, type, OS, SDK level, token and ids into one data
 * class whose fields are all non-null and mutable.
 */
package com.talvonix.talvonix.view.model.payload

data class DeviceDetails(
    var model: String,
    var manufacturer : String,
    var brand : String,
    var product : String,
    var type : String,
    var os : String,
    var sdk_api : Int,
    var device_token : String,
    var device_id : String,
    var app_id : String
){

}
