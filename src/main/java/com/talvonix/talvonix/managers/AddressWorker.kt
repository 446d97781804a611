/*
 * A WorkManager worker that reverse-geocodes the latitude and longitude in its input data. On
 * success it returns the first match's sub-admin area under CITY and its country name under
 * COUNTRY. A missing address, an I/O problem or bad coordinates each give a failure whose output
 * holds a localized message under ERROR.
 */
package com.talvonix.talvonix.managers

import android.content.Context
import android.location.Address
import android.location.Geocoder
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.talvonix.talvonix.R
import java.io.IOException
import java.util.Locale

class AddressWorker(val context: Context, parameters: WorkerParameters) :
    Worker(context, parameters) {

    companion object {
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val CITY = "city"
        const val COUNTRY = "country"
        const val ERROR = "ERROR"
    }

    /**
     * Wraps a message under the ERROR key so callers can read why the work failed from the
     * failure's output data.
     */
    private fun getFailResult(s: String): Result {
        val data = Data.Builder()
        data.putString(ERROR, s)
        return Result.failure(data.build())
    }

    override fun doWork(): Result {
        // Missing input keys default to 0.0, so with no coordinates the lookup is done for 0,0.
        val lat = inputData.getDouble(LATITUDE, 0.0)
        val lng = inputData.getDouble(LONGITUDE, 0.0)
        val geocoder = Geocoder(context, Locale.getDefault())
        var addresses: kotlin.collections.MutableList<Address>? = null
        try {
            // doWork runs off the main thread, so the blocking geocoder call is allowed here. Only
            // one result is asked for. Geocoder throws IOException on network or service problems
            // and IllegalArgumentException for latitude outside -90..90 or longitude outside
            // -180..180.
            addresses = geocoder.getFromLocation(
                lat,
                lng,
                1
            )
            if (addresses.isNullOrEmpty()) {
                val failureDescription = context.getString(R.string.address_not_found)
                return getFailResult(failureDescription)
            } else {
                val data = Data.Builder()
                // subAdminArea and countryName may be null, and a null is stored as is under the
                // key.
                data.putString(CITY, addresses[0].subAdminArea)
                data.putString(COUNTRY, addresses[0].countryName)
                return Result.success(data.build())
            }
        } catch (ioException: IOException) {
            val errorMessage = context.getString(R.string.service_not_available)
            return getFailResult(errorMessage)
        } catch (illegalArgumentException: IllegalArgumentException) {
            val errorMessage = context.getString(R.string.invalid_lat_long_used)
            return getFailResult(errorMessage)
        }
    }
}
