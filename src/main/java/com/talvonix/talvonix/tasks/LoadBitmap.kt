/*
 * Turns captured camera bytes into a JPEG in the app's root directory and, for the "images" data
 * type, stamps it and rewrites the file. processImage builds the path from fileName and lets
 * AppUtil.compressImage decode the bytes. drawCurrentDate then optionally draws the current date
 * in the bottom-right corner and a translucent band of location lines at the top. Finally it
 * recompresses the bitmap over the same path.
 */
package com.talvonix.talvonix.tasks

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.Pair

import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.getSimpleFormat

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Date

import androidx.core.content.ContextCompat

class LoadBitmap(
    var context: Activity,
    var isDrawing: Boolean,
    var fileName: String,
    var dataType: String,
    var locationInfo : String?,
    var showDate : Boolean,
    var shouldDisplayCoorindates : Boolean,
    var mCameraFacing: Int) {


    /**
     * Draws onto originalBitmap itself, so the bitmap that processImage returns carries the
     * stamps. Any exception is printed rather than passed back to processImage.
     */
    private fun drawCurrentDate(
        file: File,
        originalBitmap: Bitmap
    ) {
        try {

            val canvas = Canvas(originalBitmap)

            if (showDate){
                val paint = Paint()
                val paintText = Paint()
                paintText.style = Paint.Style.FILL

                paintText.typeface = Typeface.MONOSPACE
                paintText.color = ContextCompat.getColor(context, R.color.red)
                // Text size is half the title_20 dimension in pixels, so 40 px gives 20 px text.
                paintText.textSize =
                    (context.resources.getDimensionPixelSize(R.dimen.title_20) / 2).toFloat()

                val text = getSimpleFormat("yyyy-MM-dd HH:mm:ss").format(Date())

                val textBound = Rect()

                paintText.getTextBounds(text, 0, text.length, textBound)

                canvas.drawBitmap(originalBitmap, 0f, 0f, paint)
                // Puts the right edge of the timestamp 6 px from the bitmap's right edge and its
                // baseline 12 px above the bottom. On a 1080 px wide bitmap, 300 px of text starts
                // at x = 774.
                canvas.drawText(text, (originalBitmap.width - textBound.width() - 6).toFloat(),
                    (originalBitmap.height - 12).toFloat(), paintText)
                println("Location info is : $locationInfo")
            }

            // locationInfo must hold at least three colon-separated values, because
            // getLocationDetailsWithTitle reads parts 0 to 2.
            if (shouldDisplayCoorindates && !locationInfo.isNullOrEmpty()){
                drawLatLngOnImage(originalBitmap, canvas, getLocationDetailsWithTitle(locationInfo!!))
            }

            val path = file.absolutePath
            // The old file is deleted and a new one is opened at the same path, then the bitmap is
            // written as JPEG at quality 100.
            file.delete()
            FileOutputStream(File(path)).use { fOut: OutputStream ->
                // 100 means no compression, the lower you go, the stronger the compression
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun drawLatLngOnImage(
            originalBitmap: Bitmap,
            canvas: Canvas,
            locationText: String
    ) {
        val textBound = Rect()
        // The titled location string is split on commas, and each part is drawn as its own line.
        val parts = locationText.split(",".toRegex()).toTypedArray()
        val length = parts.size
        // paint = change color and size of the text
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE // text color
        paint.textSize = (context.resources.getDimensionPixelSize(R.dimen.title_12) / 2).toFloat() // text size
        // add white shadow around the text
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE)
        // text bound to know the bound of text rect
        paint.getTextBounds(locationText, 0, locationText.length, textBound)

        // add opacity layer on canvas
        val paintOpacity = Paint()
        paintOpacity.setColor(ContextCompat.getColor(context, R.color.tfe_semi_transparent_twenty))
        // The band's height is the text bound height times one more than the line count, so three
        // lines with a 20 px bound give 80 px.
        canvas.drawRect(0f, 0f, originalBitmap.width.toFloat(),
            (textBound.height() * (length + 1)).toFloat(), paintOpacity)

        // draw text on canvas
        var y = 20
        for (i in 0 until length) {
            val items = locationText.split(",".toRegex()).toTypedArray()
            canvas.drawText(items[i], 20f, y.toFloat(), paint)
            // Each line moves down by the font's full height, descent minus ascent, starting from
            // a baseline at y = 20.
            y += ((paint.descent() - paint.ascent()).toInt())
        }
    }

    private fun getLocationDetailsWithTitle(
        locationDetails: String
    ): String {
        val parts = locationDetails.split(":".toRegex()).toTypedArray()

        return context.getString(R.string.lat_lng_accuracy, parts[0], parts[1], parts[2])
    }

    fun openFileForImage(): File {

        val rootDir = AppUtil.getRootDirectory()
        // The path is the root directory plus fileName with a .jpg extension; processImage writes
        // to this path and returns it.
        return File(rootDir.getPath() + File.separator + fileName + ".jpg")

    }

    fun processImage(byteData: ByteArray?): Pair<Bitmap, String> {
        val file = openFileForImage()

        val imageBitmap = AppUtil.compressImage(
            file, byteData!!, context, isDrawing,
            mCameraFacing)!!

        // Only the "images" data type gets stamps; other types return the bitmap exactly as
        // compressImage produced it.
        if (dataType == "images") {
            drawCurrentDate(file, imageBitmap)
        }
        return Pair(imageBitmap, file.absolutePath)
    }
}
