/*
 * Holds a latitude, a longitude and an optional accuracy, all defaulting to zero, and carries them
 * through a Parcel as two doubles followed by a float.
 */
package com.talvonix.talvonix.repository.data

import android.os.Parcel
import android.os.Parcelable

data class PinPoint(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var accuracy: Float? = 0.0F
): Parcelable {

    constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble(), parcel.readFloat())

    override fun describeContents(): Int {
        TODO("not implemented")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        // A null accuracy is written as 0, so after a Parcel round trip it comes back as 0.0F
        // rather than null.
        dest.writeFloat(accuracy ?: 0.0F)
    }

    companion object CREATOR : Parcelable.Creator<PinPoint> {
        override fun createFromParcel(parcel: Parcel): PinPoint {
            return PinPoint(parcel)
        }

        override fun newArray(size: Int): Array<PinPoint?> {
            return arrayOfNulls(size)
        }
    }
}
