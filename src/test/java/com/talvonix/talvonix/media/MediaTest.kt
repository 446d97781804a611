/*
 * Robolectric tests for the media answers of a survey being conducted, built on ConductorTest's
 * openSurvey, conduct, choose, next, page and viewModel. Each test narrows survey s1 on the
 * backend to the question types under test with onlyQuestions, then drives the screen the
 * conductor started for a result through runStarted. runStarted sends that screen's result back to
 * the conductor. Answers are checked in the view model's mapImageList, whose entries are a file
 * path followed by "#" and optional data, and in mapQuestionAnswer. The last two tests fetch an
 * image from the backend with the login's token, once alone and twice at the same time.
 */
package com.talvonix.talvonix.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.gson.JsonArray
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.talvonix.talvonix.R
import com.talvonix.talvonix.conduct.ConductorTest
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.ViewType
import com.talvonix.talvonix.utils.getPathUrl
import com.talvonix.talvonix.view.activities.CameraActivity
import com.talvonix.talvonix.view.activities.DrawingActivity
import com.talvonix.talvonix.view.activities.ImageActivity
import com.talvonix.talvonix.view.activities.PlayerActivity
import com.talvonix.talvonix.view.activities.QRScanningActivity
import com.talvonix.talvonix.view.widgets.MyMediaClickListener
import com.talvonix.talvonix.viewmodel.survey_conductor.getMediaFileName
import me.dm7.barcodescanner.core.BarcodeScannerView
import me.dm7.barcodescanner.core.CameraPreview
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class MediaTest : ConductorTest() {

    /** Survey s1 on the backend asks only its questions of [types], in their order. */
    private fun onlyQuestions(vararg types: String) {
        // The survey object is edited in place in the backend table, so it must run before
        // openSurvey fetches s1.
        val survey = backend.table("surveys").map { it.asJsonObject }.first { it["_id"].asString == "s1" }
        val kept = JsonArray()
        // Kept questions are renumbered from 1 in backend order: with "image", "sketch" and "qr
        // code" kept, they get numbers 1, 2 and 3.
        survey["questions"].asJsonArray.map { it.asJsonObject }.filter { it["dataType"].asString in types }
            .forEachIndexed { i, q -> kept.add(q.deepCopy().apply { addProperty("number", i + 1) }) }
        survey.add("questions", kept)
    }

    /**
     * Runs the screen of type [screen] that the conductor started for a result: [use] works it, and
     * its result goes back to the conductor once it finishes.
     */
    private fun <T : Activity> runStarted(screen: Class<T>, use: (T) -> Unit) {
        // Fails at once when the conductor started nothing for a result.
        val started = shadowOf(conductor).nextStartedActivityForResult ?: throw AssertionError("Nothing was started")
        assertEquals(screen.name, started.intent.component!!.className)
        val activity = Robolectric.buildActivity(screen, started.intent).setup().get()
        idle()
        use(activity)
        // Waits for the screen to finish, and the assertion below fails the test when it never
        // does.
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // Hands the finished screen's result code and intent back to the conductor, as
        // onActivityResult would receive them.
        shadowOf(conductor).receiveResult(started.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        idle()
    }

    /**
     * Depth-first, with each view before its children and the root first.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun stroke(view: View, vararg points: Pair<Float, Float>) {
        // The first point is a down, the last an up and the rest moves, 10 ms apart; with one
        // point only a down is sent, because the first branch wins.
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action, x, y, 0))
        }
    }

    @Test
    fun photoSketchAndScannedQrTextAreStoredAsTheAnswers() {
        onlyQuestions("image", "sketch", "qr code")
        // The device's back camera.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        openSurvey("s1")
        conduct("s1")

        choose("Add image")
        runStarted(CameraActivity::class.java) { camera ->
            // A tap on the preview picks the point the photo is tagged with, then the shot is taken.
            val preview = views(camera.window.decorView).first { it is android.view.SurfaceView }
            // Two identical points make a tap at (120, 200).
            stroke(preview, 120f to 200f, 120f to 200f)
            camera.findViewById<View>(R.id.btn_capture).performClick()
            // The photo is processed while a dialog says so; then it is accepted.
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == false }
            camera.findViewById<View>(R.id.btn_done).performClick()
        }
        val photo = viewModel.mapImageList["Q1"]
        assertNotNull(photo)
        // The part after "#" is the tapped point as x:y, here 120:200.
        assertEquals("120:200", photo!!.substringAfter("#"))
        // The part before "#" is a file that decodes as an image.
        assertNotNull(BitmapFactory.decodeFile(photo.substringBefore("#")))
        next()

        choose("Sketch")
        runStarted(DrawingActivity::class.java) { drawing ->
            val area = drawing.findViewById<ViewGroup>(R.id.ll_drawing).getChildAt(0)
            // A three-point stroke draws one line through the points.
            stroke(area, 10f to 10f, 60f to 80f, 120f to 150f)
            drawing.findViewById<View>(R.id.btn_save).performClick()
        }
        val sketch = viewModel.mapImageList["Q2"]
        assertNotNull(sketch)
        assertNotNull(BitmapFactory.decodeFile(sketch!!.substringBefore("#")))
        next()

        choose("Scan QR code")
        runStarted(QRScanningActivity::class.java) { scanning ->
            val scanner = views(scanning.window.decorView).filterIsInstance<ZXingScannerView>().single()
            // Waits until the scanner has added its camera preview view.
            idleUntil { views(scanner).any { it is CameraPreview } }
            // The camera shows a QR code: the scanner is handed a preview frame of it (NV21, luminance first).
            val preview = views(scanner).filterIsInstance<CameraPreview>().single()
            // Robolectric's surface never reports its size, on which the library shows the preview.
            preview.showCameraPreview()
            // The scanner's camera is reached by reflection: a private field on
            // BarcodeScannerView, then a public field on its wrapper.
            val wrapper = BarcodeScannerView::class.java.getDeclaredField("mCameraWrapper").apply { isAccessible = true }.get(scanner)!!
            val camera = wrapper.javaClass.getField("mCamera").get(wrapper) as Camera
            val size = camera.parameters.previewSize
            // The code is requested at half the preview's shorter side; for a 640 by 480 preview
            // that is 240 pixels.
            val matrix = QRCodeWriter().encode("PAY-1234", BarcodeFormat.QR_CODE, minOf(size.width, size.height) / 2, minOf(size.width, size.height) / 2)
            // An NV21 frame has width times height luminance bytes followed by half as many chroma
            // bytes; -1 is 255 as a signed byte, so all white, and -128 is the neutral chroma
            // value 128.
            val frame = ByteArray(size.width * size.height * 3 / 2) { if (it < size.width * size.height) -1 else -128 }
            // The code is centred; at 240 pixels in a 640 by 480 preview it starts at column 200
            // and row 120.
            val left = (size.width - matrix.width) / 2
            val top = (size.height - matrix.height) / 2
            // Dark modules are written as luminance 0, black on the white frame.
            for (y in 0 until matrix.height) for (x in 0 until matrix.width) if (matrix[x, y]) frame[(top + y) * size.width + left + x] = 0
            shadowOf(camera).invokePreviewCallback(frame)
        }
        // The scanned text is stored under the QR question's answer key and shown on the page.
        assertEquals("PAY-1234", viewModel.mapQuestionAnswer["Q3A1"])
        assertTrue(texts(page).contains("PAY-1234"))
    }

    @Test
    fun imagePickedFromTheGalleryIsStoredAsTheAnswer() {
        onlyQuestions("image")
        // The image question lets a picture come from the gallery too.
        backend.table("surveys").map { it.asJsonObject }.first { it["_id"].asString == "s1" }["questions"].asJsonArray[0]
            .asJsonObject.addProperty("allowFromGallery", true)
        openSurvey("s1")
        conduct("s1")

        choose("Add image")
        // A sheet offers the camera or the gallery.
        choose("Gallery", dialog()!!.window!!.decorView)
        // The gallery hands back a 64 x 48 picture.
        val picked = Uri.parse("content://media/external/images/media/7")
        // A 64 by 48 PNG encoded in memory serves as the gallery's picture.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Reading the picked content URI returns the PNG bytes.
        shadowOf(conductor.contentResolver).registerInputStream(picked, ByteArrayInputStream(png.toByteArray()))
        // The started intent is checked as a content request, then answered with the picked URI.
        assertEquals(Intent.ACTION_GET_CONTENT, answerStartedActivity(Intent().setData(picked)).action)
        // The picture is processed while a dialog says so, then stored as the question's answer.
        idleUntil { viewModel.mapImageList["Q1"] != null }
        val stored = BitmapFactory.decodeFile(viewModel.mapImageList["Q1"]!!.substringBefore("#"))
        // The stored file keeps the picture's 64 by 48 size.
        assertEquals(64 to 48, stored.width to stored.height)
    }

    @Test
    fun recordedVideoAnswerPlaysInPlayerActivity() {
        onlyQuestions("video")
        openSurvey("s1")
        conduct("s1")
        choose("Record")
        // The device's camera app leaves its recording behind.
        val video = AppUtil.openFileForVideo(viewModel.getMediaFileName(), ViewType.VIDEO)!!.apply { writeBytes(ByteArray(64)) }
        answerStartedActivity(Intent())
        choose("Play")
        // Skips other started activities until a PlayerActivity is found; the sequence ends at the
        // first null, and first() then throws.
        val opened = generateSequence { shadowOf(conductor).nextStartedActivity }.first { it.component?.className == PlayerActivity::class.java.name }
        val player = Robolectric.buildActivity(PlayerActivity::class.java, opened).setup()
        val playing = player.get().exoPlayerHandler.player!!
        // The player is given the recorded file and starts playing at once.
        assertEquals(Uri.fromFile(video).path, playing.currentMediaItem!!.localConfiguration!!.uri.path)
        assertTrue(playing.playWhenReady)
        // Leaving the screen releases the player.
        player.pause()
        // After pause the handler holds no player.
        assertNull(player.get().exoPlayerHandler.player)
    }

    @Test
    fun imageStoredOnTheBackendOpensInImageActivity() {
        login("ben@example.com", "ben12345")
        // The picture of survey s1's first question, kept on the backend.
        val url = getPathUrl("s1", "shop_intro.png", "question_image")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The click listener is given a bare host activity and the URL; showImage starts
        // ImageActivity from that host.
        MyMediaClickListener(Question("q1", dataType = "image", isCompulsory = false), host, null, null, url).showImage(url)
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(ImageActivity::class.java.name, opened.component!!.className)
        val image = Robolectric.buildActivity(ImageActivity::class.java, opened).setup().get().findViewById<ImageView>(R.id.imageType)
        // The backend's 32-pixel picture replaces the 48-pixel placeholder once it is fetched with the login's token.
        idleUntil { (image.drawable as? BitmapDrawable)?.bitmap?.width == 32 }
        assertEquals(32, (image.drawable as BitmapDrawable).bitmap.height)
    }

    @Test
    fun twoImagesDownloadingAtOnceEachReachTheirOwnQuestion() {
        login("ben@example.com", "ben12345")
        val url = getPathUrl("s1", "shop_intro.png", "question_image")
        // The second link differs only by an extra query parameter, so the two downloads count as
        // separate.
        val wanted = setOf("q1" to url, "q2" to "$url&copy=2")
        val done = mutableListOf<Pair<String, String>>()
        for ((question, link) in wanted)
            // Each download reports its question id and URL to the shared list through the success
            // callback.
            AppUtil.initImageDownload(link, "$question.png", RuntimeEnvironment.getApplication(), { done += it.questionId to it.url }, {}, questionId = question)
        // Waits for at least two reports; comparing as a set checks that each question got its own
        // link, whatever the order.
        idleUntil { done.size >= 2 }
        assertEquals(wanted, done.toSet())
    }
}
