/*
 * Holds one detection: an optional bounding box, a confidence, a class label and the id of the
 * captured image. It converts to and from org.json objects and Android Parcels. writeToParcel and
 * the Parcel constructor must keep the same field order, or the fields are read back shifted.
 */
package com.talvonix.talvonix.ml

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class DetectedItem(
    var location: RectF? = null,
    var detectionConfidence: Float = 0f,
    var title: String? = null,
    var captureImageId: String? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them: box, confidence, title,
     * image id.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(RectF::class.java.classLoader),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Fills this instance in place and returns it. getString and getDouble throw JSONException
     * when captureImageId, class or detectionConfidence is missing. Once left is present, top,
     * right and bottom are required as well.
     */
    fun fromJSON(objDetect: JSONObject): DetectedItem {
        captureImageId = objDetect.getString("captureImageId")
        title = objDetect.getString("class")
        detectionConfidence = objDetect.getDouble("detectionConfidence").toFloat()
        if (objDetect.has("left")) {
            val left: Float = objDetect.getDouble("left").toFloat()
            val top: Float = objDetect.getDouble("top").toFloat()
            val right: Float = objDetect.getDouble("right").toFloat()
            val bottom: Float = objDetect.getDouble("bottom").toFloat()
            location = RectF(left, top, right, bottom)
        }
        return this
    }

    /**
     * Width and height are derived from the box and written only for consumers. For example,
     * RectF(10, 20, 110, 70) gives width 100 and height 50, and fromJSON ignores both.
     * captureImageId is written only alongside a box, with "" in place of null.
     */
    fun getJSON(): JSONObject {
        val objDetect = JSONObject()
        objDetect.put("class", title)
        objDetect.put("detectionConfidence", detectionConfidence)
        if (location != null) {
            objDetect.put("left", location!!.left)
            objDetect.put("top", location!!.top)
            objDetect.put("right", location!!.right)
            objDetect.put("bottom", location!!.bottom)
            objDetect.put("width", location!!.width())
            objDetect.put("height", location!!.height())
            objDetect.put("captureImageId", captureImageId ?: "")
        }
        return objDetect
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(location, flags)
        out.writeFloat(detectionConfidence)
        out.writeString(title)
        out.writeString(captureImageId)
    }

    /**
     * Android looks for a static CREATOR field to rebuild Parcelables, which is why the companion
     * is named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<DetectedItem> {
        override fun createFromParcel(parcel: Parcel): DetectedItem {
            return DetectedItem(parcel)
        }

        override fun newArray(size: Int): Array<DetectedItem?> {
            return arrayOfNulls(size)
        }
    }
}
