/*
 * A camera screen that runs object detection on the live preview and on the captured photo,
 * returning the photo path and the objects found. The legacy Camera API draws into the tracking
 * layout's texture. Preview frames are read back from that texture and detected one at a time on a
 * single background thread. A capture turns the JPEG into a saved, stamped bitmap through
 * LoadBitmap and runs detection again on it. A non-empty savedFileName marks picture mode and
 * keeps the live preview and live results off. The camera is opened in onResume and released in
 * onPause. The preview starts from whichever of openCamera or onSurfaceTextureAvailable finds both
 * the camera and the texture ready.
 */
package com.talvonix.talvonix.ml

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Bundle
import android.view.TextureView
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.TfeOdActivityCameraBinding
import com.talvonix.talvonix.databinding.TfeOdCameraConnectionFragmentTrackingBinding
import com.talvonix.talvonix.ml.tflite.ObjectDetector
import com.talvonix.talvonix.tasks.LoadBitmap
import com.talvonix.talvonix.utils.ScalingView
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.activities.BaseActivity
import com.talvonix.talvonix.view.activities.CameraActivity
import com.talvonix.talvonix.view.widgets.DetectedItemAdapter
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The camera of image questions when the survey asks for object detection. The live preview is
 * scanned by the object detector, its boxes drawn over it and the counts per object listed; the
 * captured photo is processed like CameraActivity's and returned with the objects found in it.
 */
class DetectorActivity : BaseActivity(), Camera.PictureCallback, Camera.PreviewCallback,
    TextureView.SurfaceTextureListener {

    private lateinit var binding: TfeOdActivityCameraBinding
    private lateinit var tracking: TfeOdCameraConnectionFragmentTrackingBinding
    private lateinit var adapter: DetectedItemAdapter
    /**
     * One detector serves both the preview frames and the captured picture.
     */
    private val detector = ObjectDetector()
    /**
     * A single thread, so queued preview detections run in order, one after another. It is shut
     * down in onDestroy.
     */
    private val detectorExecutor = Executors.newSingleThreadExecutor()
    private var camera: Camera? = null
    /**
     * Toggled by the flip button, passed to Camera.open and also given to LoadBitmap when the
     * picture is processed.
     */
    private var cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
    /**
     * Set when a frame is queued and cleared on the UI thread when its result arrives. This drops
     * frames instead of queuing them.
     */
    private var isDetecting = false
    /**
     * The media file name from the intent, handed to LoadBitmap for the saved picture.
     */
    private var fileName = ""
    private var locationDetails: String? = ""
    private var showDate = false
    private var shouldDisplayCoordinates = false
    /**
     * Empty while previewing. It holds the path returned by processImage once a picture is shown,
     * and is cleared by recapture.
     */
    private var savedFileName = ""
    /**
     * Replaced with the captured picture's detections and returned as a parcelable list under
     * EXTRA_CAMERA_DETECTIONS.
     */
    private var detections = ArrayList<DetectedItem>()
    /**
     * The picture-processing coroutine, kept so onDestroy can cancel it.
     */
    private var processJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TfeOdActivityCameraBinding.inflate(layoutInflater)
        ScalingView(this).scaleRootView(binding.root)
        setContentView(binding.root)
        // The tracking layout is inflated straight into the container. Its texture and overlay are
        // reached through this binding.
        tracking = TfeOdCameraConnectionFragmentTrackingBinding.inflate(layoutInflater, binding.container, true)
        fileName = intent.getStringExtra(CameraActivity.MEDIA_FILE_NAME) ?: ""
        locationDetails = intent.getStringExtra(CameraActivity.LOCATION_DETAILS) ?: ""
        shouldDisplayCoordinates = intent.getBooleanExtra(CameraActivity.ALLOW_COORDINATES, false)
        showDate = intent.getBooleanExtra(CameraActivity.SHOW_DATE, false)

        adapter = DetectedItemAdapter(ArrayList(), this)
        binding.rvDetectedItems.layoutManager = LinearLayoutManager(this)
        binding.rvDetectedItems.adapter = adapter
        // The listener is set in onCreate, before onResume opens the camera, so either order of
        // camera and texture readiness starts the preview.
        tracking.texture.surfaceTextureListener = this

        binding.btnCapture.setOnClickListener {
            // Disabled until the picture is handled, so a second capture cannot start meanwhile.
            val openCamera = camera ?: return@setOnClickListener
            binding.btnCapture.isEnabled = false
            // The preview callback is cleared first, so no new frame is queued for detection while
            // the picture is taken.
            openCamera.setPreviewCallback(null)
            openCamera.takePicture(null, null, this)
        }
        // Recapture resets the result and goes back to preview mode. It restarts the preview on
        // the existing texture, since the camera stays open after takePicture.
        binding.btnRecapture.setOnClickListener {
            savedFileName = ""
            detections.clear()
            showPreviewMode()
            tracking.texture.surfaceTexture?.let { startPreview(it) }
        }
        // Done is disabled at once so a second tap cannot set another result. With no saved
        // picture, the caller gets RESULT_CANCELED.
        binding.btnDone.setOnClickListener {
            binding.btnDone.isEnabled = false
            if (savedFileName.isNotEmpty()) {
                val intent = Intent()
                intent.putExtra(CameraActivity.EXTRA_CAMERA_DATA_PATH, savedFileName)
                // No point is picked on this screen.
                intent.putExtra(CameraActivity.EXTRA_CAMERA_POINT, "")
                intent.putParcelableArrayListExtra(EXTRA_CAMERA_DETECTIONS, detections)
                setResult(Activity.RESULT_OK, intent)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
        }
        binding.ivBack.setOnClickListener { onBackPressed() }
        // Flipping releases the current camera and opens the other. openCamera restarts the
        // preview if the texture is already available.
        binding.ivFlipCamera.setOnClickListener {
            cameraFacing = if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK)
                Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
            releaseCamera()
            openCamera()
        }
        showPreviewMode()
    }

    /**
     * The camera is held only while resumed: opened here and released in onPause.
     */
    override fun onResume() {
        super.onResume()
        openCamera()
    }

    override fun onPause() {
        super.onPause()
        releaseCamera()
    }

    /**
     * shutdown stops the executor from accepting more frames, and cancel stops the picture
     * processing still running.
     */
    override fun onDestroy() {
        super.onDestroy()
        detectorExecutor.shutdown()
        processJob?.cancel()
    }

    /**
     * Camera.open throws RuntimeException when the camera is busy or fails. That case is kept as
     * null and reported with the cameraNotInitialized message.
     */
    private fun openCamera() {
        if (camera == null) {
            camera = try {
                Camera.open(cameraFacing)
            } catch (e: RuntimeException) {
                null
            }
        }
        if (camera == null) {
            showMessage(getString(R.string.cameraNotInitialized))
            return
        }
        // The preview starts once the texture exists; a shown picture keeps the preview off.
        if (savedFileName.isEmpty()) {
            // The texture must both exist and be available. Otherwise onSurfaceTextureAvailable
            // starts the preview later.
            tracking.texture.surfaceTexture?.takeIf { tracking.texture.isAvailable }?.let { startPreview(it) }
        }
    }

    private fun startPreview(surface: SurfaceTexture) {
        val openCamera = camera ?: return
        // The display is turned 90 degrees for a portrait screen.
        openCamera.setDisplayOrientation(90)
        // Preview sizes are landscape, so height and width are swapped for the portrait texture.
        // For example, a 1920x1080 preview sets the ratio 1080:1920.
        openCamera.parameters.previewSize?.let { tracking.texture.setAspectRatio(it.height, it.width) }
        openCamera.setPreviewTexture(surface)
        // The preview callback feeds onPreviewFrame with each frame once the preview starts.
        openCamera.setPreviewCallback(this)
        openCamera.startPreview()
    }

    private fun releaseCamera() {
        // The callback is removed before release, so no frame arrives for a released camera.
        camera?.setPreviewCallback(null)
        camera?.release()
        camera = null
    }

    private fun showPreviewMode() {
        binding.ivCameraImage.visibility = View.GONE
        tracking.root.visibility = View.VISIBLE
        binding.btnCapture.visibility = View.VISIBLE
        binding.btnCapture.isEnabled = true
        binding.ivFlipCamera.visibility = View.VISIBLE
        binding.btnRecapture.visibility = View.GONE
        binding.btnDone.visibility = View.GONE
        // Clears the overlay boxes and the per-object list. The 1x1 frame size keeps the overlay's
        // scaling valid.
        showDetections(emptyList(), 1, 1)
    }

    private fun showPictureMode() {
        binding.ivCameraImage.visibility = View.VISIBLE
        tracking.root.visibility = View.GONE
        binding.btnCapture.visibility = View.GONE
        binding.ivFlipCamera.visibility = View.GONE
        binding.btnRecapture.visibility = View.VISIBLE
        binding.btnDone.visibility = View.VISIBLE
        binding.btnDone.isEnabled = true
    }

    /**
     * Draws the boxes and lists each object title with its count, e.g. two "person" boxes give one
     * "person 2" row.
     */
    private fun showDetections(items: List<DetectedItem>, width: Int, height: Int) {
        tracking.trackingOverlay.setResults(items, width, height)
        val groups = ArrayList<DetectedItemGroup>()
        items.groupBy { it.title.orEmpty() }.forEach { (title, group) ->
            val hue = (abs(title.hashCode()) % 360).toFloat()
            groups.add(DetectedItemGroup(title, group.size, Color.HSVToColor(floatArrayOf(hue, 0.8f, 0.9f))))
        }
        adapter.update(groups)
        adapter.notifyDataSetChanged()
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        // One frame at a time: frames arriving while the detector works are skipped.
        if (isDetecting) return
        // The frame is read from the texture's bitmap, as shown on screen, not decoded from the
        // raw preview bytes. With no bitmap, the frame is skipped.
        val frame = tracking.texture.bitmap ?: return
        isDetecting = true
        detectorExecutor.execute {
            // Runs on the detector thread. Only the UI update below goes back to the main thread.
            val items = detector.detect(frame)
            runOnUiThread {
                isDetecting = false
                // A result that finishes after a picture was taken is discarded, so it cannot
                // overwrite the picture's boxes.
                if (savedFileName.isEmpty()) showDetections(items, frame.width, frame.height)
            }
        }
    }

    override fun onPictureTaken(data: ByteArray, camera: Camera) {
        showProgressDialog(getString(R.string.processing_image), getString(R.string.please_wait))
        // Decoding, saving and detection run on Dispatchers.Default. The progress dialog stays up
        // until the main-thread block below hides it.
        processJob = CoroutineScope(Dispatchers.Default).launch {
            // processImage returns the processed bitmap as first and the saved file path as
            // second.
            val pair = LoadBitmap(
                this@DetectorActivity, false, fileName, "images", locationDetails,
                showDate, shouldDisplayCoordinates, cameraFacing
            ).processImage(data)
            val items = detector.detect(pair.first)
            withContext(Dispatchers.Main) {
                hideProgressDialog()
                savedFileName = pair.second
                // A copy, so the list sent in the result is separate from the one the adapter is
                // given.
                detections = ArrayList(items)
                binding.ivCameraImage.setImageBitmap(pair.first)
                showPictureMode()
                showDetections(items, pair.first.width, pair.first.height)
            }
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // No preview while a picture is shown. startPreview itself returns if the camera is not
        // open yet.
        if (savedFileName.isEmpty()) startPreview(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    companion object {
        const val EXTRA_CAMERA_DETECTIONS = "camera_detections"
    }
}
