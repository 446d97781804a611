/*
 * Lets the user add a picture from the camera or the gallery through a bottom sheet, then turns
 * the picked file into an upright thumbnail that is saved and handed to a callback. The two
 * activity-result launchers are registered in onCreate, so this observer must be added to a
 * lifecycle before captureImage or startImageChooser runs, because the launchers are lateinit
 * until then. showBottomUpSheet stores onSelectMultimedia, and processImageBitmap later calls it
 * with the bitmap and the saved path.
 */
package com.talvonix.talvonix.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvonix.talvonix.R
import java.io.File
import java.io.IOException

class MediaHandler(
    private val context: Activity,
    private val registry: ActivityResultRegistry,
) : DefaultLifecycleObserver {

    /**
     * Shows the sheet at once and returns it, so the callers' click handlers can dismiss it before
     * starting the next screen.
     */
    private fun initDialog(context: Activity, view: View): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        dialog.setTitle(context.getString(R.string.choose_action))
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    private fun initializeView(context: Activity): View {
        val view = context.layoutInflater.inflate(R.layout.profile_bottom_sheet, null)
        ScalingView(context).scaleRootView(view)
        return view
    }

    /**
     * The request codes are fixed when the companion is first loaded, as 99, 100 and 101, so
     * reassigning APP_REQUEST_CODE later leaves the two derived values unchanged.
     */
    companion object {
        var APP_REQUEST_CODE = 99
        val REQUEST_IMAGE_CAPTURE = APP_REQUEST_CODE + 1
        val CHOOSE_PICTURE_REQUEST = REQUEST_IMAGE_CAPTURE + 1
    }

    /**
     * Passes the bitmap and the saved path on only when decoding and saveThumbnail both give a
     * result, and onSelectMultimedia must already have been set by showBottomUpSheet.
     */
    private fun processImageBitmap(imgPath: String): String? {
        val bitmap = setImage(imgPath)
        if (bitmap != null) {
            val fileInternal = saveThumbnail(bitmap)
            if (fileInternal != null) {
                onSelectMultimedia(bitmap, fileInternal.absolutePath)
            }
        }
        return null
    }

    /**
     * Hands the camera a FileProvider Uri whose authority must match the app's declared provider;
     * if file creation throws IOException, nothing is launched.
     */
    fun captureImage(activity: Activity) {
        var photoFile: File? = null
        try {
            photoFile = AppUtil.createProfileFile()
        } catch (ex: IOException) {
        }
        if (photoFile != null) {
            val photoURI = FileProvider.getUriForFile(
                activity,
                "com.talvonix.talvonix.provider",
                photoFile
            )
            takePictuerListener.launch(photoURI)
        }
    }

    lateinit var onSelectMultimedia: (Bitmap?, (String?)) -> Unit
    lateinit var takePictuerListener: ActivityResultLauncher<Uri>
    lateinit var pickImageListener: ActivityResultLauncher<String>

    override fun onCreate(owner: LifecycleOwner) {

        // TakePicture reports true only when the camera saved the image, and the image is then
        // read from the path that AppUtil.createProfileFile() returns.
        takePictuerListener = registry.register("capture", ActivityResultContracts.TakePicture()) {
            if (it) {
                val imgCameraPath = AppUtil.createProfileFile().absolutePath
                processImageBitmap(imgCameraPath)
            }
        }
        // GetContent yields null when the user backs out, and a Uri that UriUtils cannot turn into
        // a path is dropped.
        pickImageListener =
            registry.register("pick", ActivityResultContracts.GetContent()) { uri: Uri? ->
                if (uri != null) {
                    val gallph = UriUtils.getPath(context, uri)
                    if (gallph != null) {
                        processImageBitmap(gallph)
                    }

                }
            }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }


    /**
     * Rotates about the origin and lets createBitmap fit the result, so the width and height swap
     * for 90 or 270 degrees: a 120×80 bitmap becomes 80×120.
     */
    fun setImage(source: Bitmap, angle: Float): Bitmap {
        val matrix: Matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    fun setImage(photoPath: String): Bitmap? {
        var bitmapOriginal: Bitmap?

        var angle = 0
        // Decodes the whole file, then center-crops and scales it to a THUMBNAIL_SIZE square.
        bitmapOriginal =
            ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(photoPath), THUMBNAIL_SIZE, THUMBNAIL_SIZE)

        val exif = ExifInterface(photoPath)
        // Only the three plain rotation tags turn the image. Mirrored tags and a missing tag
        // (default 0) return the thumbnail unrotated.
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> angle = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> angle = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> angle = 270
            // No rotation needed for any other orientation
            else -> return bitmapOriginal
        }
        bitmapOriginal = setImage(bitmapOriginal!!, angle.toFloat())
        return bitmapOriginal
    }



    /**
     * Stores the selection callback before the sheet appears. Each option dismisses the sheet,
     * then starts the camera or the picker, and the result arrives through the launchers from
     * onCreate.
     */
    fun showBottomUpSheet(
        activity: Activity,
        onSelectMultimedia: (Bitmap?, (String?)) -> Unit
    ) {
        this.onSelectMultimedia = onSelectMultimedia
        var dialog: BottomSheetDialog? = null
        val view = initializeView(activity)

        val llCamera = view.findViewById<LinearLayout>(R.id.llCamera)
        val llGallery = view.findViewById<LinearLayout>(R.id.llGallery)

        dialog = initDialog(activity, view)

        llCamera.setOnClickListener {
            dialog.dismiss()
            captureImage(activity)
        }
        llGallery.setOnClickListener {
            dialog.dismiss()
            startImageChooser()
        }
    }

    fun startImageChooser() {
        pickImageListener.launch("image/*")

    }

    /**
     * Uses the same sheet with another title, but the two choices go to the caller's lambdas and
     * onSelectMultimedia is left untouched.
     */
    fun showAddImageDialog(activity: Activity,onCameraSelected:()->Unit,onGallerySelected:()->Unit) {
        var dialog: BottomSheetDialog? = null
        val view = initializeView(activity)

        val dtTitle = view.findViewById<TextView>(R.id.dialog_title)
        dtTitle.text = activity.getString(R.string.add_image)
        val llCamera = view.findViewById<LinearLayout>(R.id.llCamera)
        val llGallery = view.findViewById<LinearLayout>(R.id.llGallery)

        dialog = initDialog(activity, view)

        llCamera.setOnClickListener {
            dialog.dismiss()
           onCameraSelected()
        }
        llGallery.setOnClickListener {
            dialog.dismiss()
           onGallerySelected()
        }


    }




}
