/*
 * Runs a capture-and-review screen on the legacy android.hardware.Camera API: a live preview is
 * placed in the camera frame, a tap on capture takes a still, and the JPEG bytes are processed off
 * the main thread by LoadBitmap before the saved file is shown. Control flows from onResume to
 * initializeCamera, from capture to takePicture, onPictureTaken and setupImageDisplay, and from
 * recapture back to setupImageCapture. onPause releases the camera, and the next onResume reopens
 * it. mCamera, mCameraPreview, isPreviewing and savedFileName are shared across these steps, and
 * together they decide whether a reopened camera shows the live preview or the processed image
 * again.
 */
package com.talvonix.talvonix.view.activities

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.hardware.Camera
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.tasks.LoadBitmap
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.ImageLoadingType
import com.talvonix.talvonix.utils.MySurfaceView
import com.talvonix.talvonix.utils.ScalingView
import com.talvonix.talvonix.utils.showMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraActivity : BaseLocationActivity(), Camera.PictureCallback {
    private var mCameraPreview: MySurfaceView? = null
    private var btn_capture: Button? = null
    private var btn_recapture: Button? = null
    private var btn_done: Button? = null
    /**
     * Set in onCreate from the MEDIA_FILE_NAME extra, falling back to an empty string. It is
     * passed to LoadBitmap as the target name.
     */
    private lateinit var fileName: String
    private var locationDetails: String? = ""
    /**
     * Path of the processed image, taken from the second element of LoadBitmap's result. It stays
     * empty until the first processing finishes, and initializeCamera uses it to restore the still
     * view after a pause.
     */
    private var savedFileName = ""
    // camera data and display components
    private var mCamera: Camera? = null
    private var mCameraData: ByteArray? = null
    private var mCameraImage: ImageView? = null
    /**
     * Starts true and becomes false only when processing completes on the main thread. The
     * recapture listener sets it back to true.
     */
    private var isPreviewing = true
    private var currentLocation: Location? = null
    private var shouldDisplayCoordinates = false
    private var showDate = false
    /**
     * Used both as the camera index passed to Camera.open and as the facing value passed to
     * LoadBitmap. The flip button switches it between back and front.
     */
    var cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
    private var ivFlipCamera: ImageView ?= null
    private var processJob: Job? = null

    val mCaptureImageButtonClickListener = View.OnClickListener {
        btn_capture!!.isEnabled = false // Prevent duplicate capture event
        captureImage()
    }

    val mRecaptureImageButtonClickListener = View.OnClickListener {
        // Toggle Preview
        isPreviewing = true
        // Capture is re-enabled here because the capture listener disabled it when the previous
        // picture was taken.
        btn_recapture!!.isEnabled = false
        btn_capture!!.isEnabled = true
        setupImageCapture()
    }

    val mDoneButtonClickListener = View.OnClickListener {
        // prevent duplicate event
        btn_done!!.isEnabled = false
        // mCameraData is non-null only between onPictureTaken and the next setupImageCapture, so a
        // result of OK requires a captured picture.
        if (mCameraData != null) {
            val intent = Intent()
            intent.putExtra(EXTRA_CAMERA_DATA_PATH, savedFileName)
            intent.putExtra(EXTRA_CAMERA_POINT, mCameraPreview!!.getSelectedPoint()) // Return the selected point on the preview
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    private fun captureImage() {
        // Take picture from camera
        mCamera!!.setPreviewCallback(null)
        // The activity is the PictureCallback, so the JPEG bytes arrive in onPictureTaken.
        mCamera!!.takePicture(null, null, this)
    }

    /**
     * Does nothing if no camera is open. The current camera must be released and nulled first,
     * because initializeCamera opens a new one only when mCamera is null.
     */
    private fun flipCamera(facing: Int) {
        if (mCamera != null) {
            mCamera?.stopPreview()
            mCameraPreview!!.resetPreviewCallback()
            mCamera?.release()
            mCamera = null
            initializeCamera(facing)
        }
    }

    private fun initializeCamera(cameraIndex: Int) {
        if (mCamera == null) {
            // Camera.open throws RuntimeException when the camera is in use or missing. That case
            // leaves mCamera null and falls through to the error message below.
            mCamera = try { Camera.open(cameraIndex) } catch (e: RuntimeException) { null }
        }
        val camera: Camera? = mCamera
        if (camera != null) {
            var cameraFrame = findViewById<View>(R.id.camera_frame) as FrameLayout
            // Create the preview view and add it to the camera frame.
            mCameraPreview = MySurfaceView(this, camera)
            // Child 0 is kept and any earlier preview at index 1 is replaced, so repeated resumes
            // or flips do not stack previews.
            if (cameraFrame.getChildCount() > 1) {
                cameraFrame.removeViewAt(1)
            }

            cameraFrame.addView(mCameraPreview, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT))
            mCameraPreview!!.visibility = View.VISIBLE
            // After a pause that followed processing (isPreviewing is false and a path exists),
            // the saved image is shown again instead of the live preview.
            if (savedFileName.length > 0 && !isPreviewing) {
                togglePreviewDisplay()
                var imageLoader = (applicationContext as App).getImageLoader(ImageLoadingType.NONCACHE)
                imageLoader.displayImage("file://" + savedFileName, mCameraImage)
            }
        } else {
            var msg = getString(R.string.cameraNotInitialized)
            // The message tells a device with no camera apart from a camera that failed to open.
            if(!AppUtil.isCameraExists(this))
                msg = getString(R.string.cameraNotExists)
            showMessage(msg)
        }
    }

    /**
     * Called from onPause. Nulling mCamera makes the next onResume open a fresh camera.
     */
    private fun releaseCameraAndPreview() {
        if (mCamera != null) {
            mCameraPreview!!.resetPreviewCallback()
            mCamera!!.release()
            mCamera = null
        }
    }

    /**
     * Returns the screen to live-preview mode. Clearing mCameraData means Done reports
     * RESULT_CANCELED until a new picture is taken.
     */
    private fun setupImageCapture() {
        mCameraData = null
        mCameraImage!!.setImageBitmap(null)
        mCameraPreview!!.setPreviewCallback()
        mCamera!!.startPreview()
        mCameraPreview!!.visibility = View.VISIBLE
        btn_capture!!.visibility = View.VISIBLE
        btn_done!!.visibility = View.GONE
        btn_recapture!!.visibility = View.GONE
        ivFlipCamera?.visibility = View.VISIBLE
        mCameraImage!!.visibility = View.GONE
    }

    /**
     * processImage runs on Dispatchers.Default, and the UI updates switch to Main. The job is kept
     * so onDestroy can cancel it. pair.second is the saved file path, which is shown and also
     * stored for Done and for restoring after a pause.
     */
    private fun setupImageDisplay() {
        togglePreviewDisplay()
        showProgressDialog(getString(R.string.processing_image), getString(R.string.please_wait))
        processJob = CoroutineScope(Dispatchers.Default).launch {
            val pair = LoadBitmap(
                context = this@CameraActivity,
                isDrawing = false,
                fileName = fileName,
                dataType = "images",
                locationInfo = locationDetails,
                showDate = showDate,
                shouldDisplayCoorindates = shouldDisplayCoordinates,
                mCameraFacing = cameraFacing
            ).processImage(mCameraData)
            withContext(Dispatchers.Main) {
                hideProgressDialog()
                App.getInstance().getImageLoader(ImageLoadingType.NONCACHE).displayImage("file://" + pair.second, mCameraImage)
                btn_recapture!!.isEnabled = true
                isPreviewing = false
                savedFileName = pair.second
            }
        }
    }

    /**
     * Switches the UI to still-image mode and stops the preview. The recapture and done listeners
     * are rebound each time.
     */
    private fun togglePreviewDisplay() {
        // No need for preview during picture display
        mCameraPreview!!.resetPreviewCallback()
        mCameraPreview!!.visibility = View.GONE
        mCamera!!.stopPreview()
        mCameraImage!!.visibility = View.VISIBLE
        btn_recapture!!.visibility = View.VISIBLE
        ivFlipCamera?.visibility = View.GONE
        btn_recapture!!.setOnClickListener(mRecaptureImageButtonClickListener)
        btn_done!!.visibility = View.VISIBLE
        btn_done!!.setOnClickListener(mDoneButtonClickListener)
        btn_capture!!.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_camera, null)
        ScalingView(this).scaleRootView(rootView)
        setContentView(rootView)
        fileName = intent.getStringExtra(MEDIA_FILE_NAME) ?: ""
        if (intent.hasExtra(LOCATION_DETAILS)) {
            locationDetails = intent.getStringExtra(LOCATION_DETAILS)
        }
        if (intent.hasExtra(ALLOW_COORDINATES)) {
            // Read only when the extra is present, so without it coordinates stay off.
            shouldDisplayCoordinates = intent.extras!!.getBoolean(ALLOW_COORDINATES, false)
        }
        showDate = intent.getBooleanExtra(SHOW_DATE, false)
        // Get the user interface controls and initiate event handlers
        mCameraImage = findViewById<View>(R.id.camera_image_view) as ImageView
        btn_capture = findViewById<View>(R.id.btn_capture) as MaterialButton
        btn_recapture = findViewById<View>(R.id.btn_recapture) as MaterialButton
        ivFlipCamera = findViewById<View>(R.id.ivFlipCamera) as ImageView
        btn_done = findViewById<View>(R.id.btn_done) as MaterialButton
        mCameraImage!!.visibility = View.INVISIBLE
        btn_done!!.setOnClickListener(mDoneButtonClickListener)
        btn_capture!!.setOnClickListener(mCaptureImageButtonClickListener)
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        ivFlipCamera?.setOnClickListener {
            // Each tap alternates between the two facings and reopens the camera with the new one.
            cameraFacing = if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
            flipCamera(cameraFacing)
        }
    }

    override fun onLocationChanged(location: Location?) {
        super.onLocationChanged(location)
        // Null updates are ignored, so the last known fix is kept.
        if(location != null)
            currentLocation = location
    }

    override fun onPause() {
        super.onPause()
        releaseCameraAndPreview()
    }

    override fun onPictureTaken(data: ByteArray, camera: Camera) {
        // Stored before processing starts, so Done already sees a non-null value while processing
        // is still running.
        mCameraData = data
        setupImageDisplay()
    }

    override fun onResume() {
        super.onResume()
        initializeCamera(cameraFacing)
    }

    override fun onDestroy() {
        processJob?.cancel()
        super.onDestroy()
    }

    /**
     * Intent extra keys used by callers and by the returned result.
     */
    companion object {
        val MEDIA_FILE_NAME = "MEDIA_FILE_NAME"
        const val LOCATION_DETAILS = "LOCATION_DETAILS"
        const val ALLOW_COORDINATES = "display_coordinate"
        const val SHOW_DATE = "show_date"
        const val EXTRA_CAMERA_DATA = "camera_data"
        const val EXTRA_CAMERA_DATA_PATH = "camera_data_path"
        const val EXTRA_CAMERA_POINT = "camera_point"
        const val KEY_IS_CAPTURING = "is_capturing"

        /**
         * Read from the system resources on every access, so the value follows the current display
         * metrics.
         */
        val screenWidth: Int
            get() = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight: Int
            get() = Resources.getSystem().displayMetrics.heightPixels
    }
}
