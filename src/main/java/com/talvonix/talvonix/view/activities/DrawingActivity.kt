/*
 * Runs a free-hand sketch screen. onCreate reads the source image path, data type and output name
 * from the intent, then createDrawArea adds a DrawingView and builds the shared stroke paint. When
 * the view is first laid out, it creates a backing bitmap: blank white, or the decoded image
 * scaled to the view. Touch gestures build a smoothed path that is drawn live and then committed
 * to that bitmap when the finger lifts. Save sends the bitmap bytes to LoadBitmap on a background
 * coroutine, returns the produced path through setResult and finishes; reset discards the view and
 * builds a fresh one.
 */
package com.talvonix.talvonix.view.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.google.android.material.button.MaterialButton
import com.talvonix.talvonix.R
import com.talvonix.talvonix.tasks.LoadBitmap
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.AppUtil.calculateInSampleSize
import com.talvonix.talvonix.utils.ScalingView
import com.talvonix.talvonix.utils.showMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.abs

class DrawingActivity : BaseActivity(), View.OnClickListener {
    /**
     * Used by the inner view both for the live stroke and for committing it to the bitmap;
     * createDrawArea replaces it on every reset.
     */
    lateinit var mPaint: Paint
    private var dv: DrawingView? = null
    lateinit var ll_drawing: LinearLayout
    lateinit var btn_save: MaterialButton
    private var showDate = false
    private var imageFilePath = ""
    private var dataType = ""
    private var imageBitmap: Bitmap? = null
    private var outputFileName: String = ""
    /**
     * Kept so onDestroy can cancel a save that is still running.
     */
    private var saveJob: Job? = null

    /**
     * Must run after ll_drawing is assigned and dataType is read, because the stroke colour
     * depends on dataType.
     */
    private fun createDrawArea() {
        dv = DrawingView()
        ll_drawing.addView(dv)
        mPaint = Paint()
        mPaint.run {
            isAntiAlias = true
            isDither = true
        }

        // yellow strokes when drawing over an image, black on a blank sketch
        mPaint.color = if (dataType == "image" || dataType == "images") {
            -256  // yellow
        } else {
            -0x1000000  // black
        }

        // Round joins and caps keep the joints between quadratic segments smooth at 5px width.
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeJoin = Paint.Join.ROUND
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = 5F
    }

    /**
     * setSupportActionBar must come before the supportActionBar!! calls, or they throw on null.
     */
    private fun initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.title = getString(R.string.draw_markup)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.back_arrow_white)
    }

    // -------------------- DRAWING CLASS ------------//
    inner class DrawingView : View(this@DrawingActivity) {
        /**
         * Wraps bitmap so strokes are written into it; stays null if the source image fails to
         * decode.
         */
        private var mCanvas: Canvas? = null
        /**
         * Set only in onSizeChanged, so it is uninitialised until first layout; onDraw and save
         * both guard against that.
         */
        lateinit var bitmap: Bitmap
        private var mX = 0f
        private var mY = 0f
        /**
         * The stroke in progress, drawn on top of bitmap in onDraw until touch_up commits it.
         */
        private val mPath: Path
        private val mBitmapPaint: Paint
        private val circlePaint: Paint
        /**
         * A ring of radius 30 around the last accepted point, rebuilt on each accepted move and
         * cleared on lift.
         */
        private val circlePath: Path
        /**
         * Moves under TOUCH_TOLERANCE on both axes are skipped; from (10,10), (12,13) is ignored
         * (dx=2, dy=3), while (10,15) is accepted with control point (10,10) and end point
         * (10,12.5), the midpoint, which smooths the curve.
         */
        private fun touch_move(x: Float, y: Float) {
            val dx = abs(x - mX)
            val dy = abs(y - mY)
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2)
                mX = x
                mY = y
                circlePath.reset()
                circlePath.addCircle(mX, mY, 30f, Path.Direction.CW)
            }
        }

        /**
         * Resetting here makes each gesture a separate stroke.
         */
        private fun touch_start(x: Float, y: Float) {
            mPath.reset()
            mPath.moveTo(x, y)
            mX = x
            mY = y
        }

        /**
         * lineTo finishes the last half segment up to the final point before the path is burned
         * into the bitmap; with no canvas, the whole area is rebuilt as a blank sketch instead.
         */
        private fun touch_up() {
            mPath.lineTo(mX, mY)
            circlePath.reset()

            mCanvas?.drawPath(mPath, mPaint) ?: resetDrawingArea()

            mPath.reset()
        }

        fun reset() {
            mCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY)
        }

        /**
         * The bitmap holds the committed strokes, and mPath is drawn over it so the current stroke
         * shows before the finger lifts.
         */
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            if (::bitmap.isInitialized) {
                if (!bitmap.isRecycled) {
                    canvas.drawBitmap(bitmap, 0f, 0f, mBitmapPaint)
                    canvas.drawPath(mPath, mPaint)
                }
            }
        }

        /**
         * Fires on first layout with the view's size, so the backing bitmap always matches the
         * view dimensions.
         */
        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            if (imageFilePath.length == 0) { // no image given: blank white sketch
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                mCanvas = Canvas(bitmap)
                mCanvas!!.drawColor(Color.WHITE)
                mCanvas!!.drawBitmap(bitmap, 0f, 0f, null)
            } else {
                // Two-pass decode: the first pass reads only the dimensions, calculateInSampleSize
                // picks a downsampling factor for w×h, and the second pass decodes the reduced
                // image.
                val options = BitmapFactory.Options()

                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageFilePath, options);
                // Calculate inSampleSize
                options.inSampleSize = calculateInSampleSize(options, w, h);
                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false;

                //  check if bitmap loaded or not
                val rotatedBitmap =
                        BitmapFactory.decodeFile(imageFilePath, options) ?: return // return if not loaded

                // Stretched to exactly w×h without keeping the aspect ratio, then copied as a
                // mutable ARGB_8888 bitmap, because Canvas needs a mutable bitmap.
                bitmap = Bitmap.createScaledBitmap(rotatedBitmap, w, h, true)
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                mCanvas = Canvas(bitmap)
                mCanvas!!.drawBitmap(bitmap, 0f, 0f, mBitmapPaint)
            }
        }

        /**
         * Returns true for every action so the view keeps receiving the rest of the gesture; other
         * actions skip the redraw.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val x = event.x
            val y = event.y
            when (event.action) {
                MotionEvent.ACTION_DOWN -> touch_start(x, y)
                MotionEvent.ACTION_MOVE -> touch_move(x, y)
                MotionEvent.ACTION_UP -> touch_up()
                else -> return true
            }
            invalidate()
            return true
        }

        init {
            mPath = Path()
            mBitmapPaint = Paint()
            mBitmapPaint.color = Color.WHITE
            mBitmapPaint.style = Paint.Style.FILL
            circlePaint = Paint()
            circlePath = Path()
            circlePaint.isAntiAlias = true
            circlePaint.color = Color.BLUE
            circlePaint.style = Paint.Style.STROKE
            circlePaint.strokeWidth = 4f
            // Fills ll_drawing, so the bitmap created in onSizeChanged takes the container's full
            // size.
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Clearing imageFilePath makes the new view's onSizeChanged take the blank-white branch;
     * dataType is kept, so the stroke colour does not change.
     */
    private fun resetDrawingArea() {
        ll_drawing.removeAllViews()
        imageBitmap = null
        imageFilePath = ""
        createDrawArea()
    }

    /**
     * Two guards: no drawing view at all, or a view that has not yet been laid out, so bitmap is
     * still uninitialised.
     */
    private fun save() {
//--------checking if there is a drawing area before save
        if (dv == null) {
            showMessage(getString(R.string.sketch_image_before_saving))
            return
        }
        val bitmap = try {
            dv!!.bitmap
        } catch (e: UninitializedPropertyAccessException) {
            showMessage(getString(R.string.sketch_image_before_saving))
            return
        }
        // Disabled to stop duplicate save jobs; it is not re-enabled because the activity finishes
        // afterwards.
        btn_save.isEnabled = false
        showProgressDialog(getString(R.string.processing_image), getString(R.string.please_wait))
        // Image processing runs on Dispatchers.Default; the result is handled on Main because it
        // touches the dialog, setResult and finish.
        saveJob = CoroutineScope(Dispatchers.Default).launch {
            val result: Pair<Bitmap, String> = LoadBitmap(
                    this@DrawingActivity,
                    isDrawing = true,
                    fileName = outputFileName,
                    dataType = dataType,
                    locationInfo = "",
                    showDate = false,
                    shouldDisplayCoorindates = false,
                    mCameraFacing = 0
            ).processImage(AppUtil.getBytes(bitmap))

            // deliver the result on the main thread
            withContext(Dispatchers.Main) {
                hideProgressDialog()
                // An empty or null path from processing is reported as RESULT_CANCELED.
                if (!result.second.isNullOrEmpty()) {
                    val i = Intent()
                    i.putExtra("camera_data_path", result.second)
                    // Sends the display centre; for example, 1080×1920 gives "540:960".
                    i.putExtra("camera_point", "${size.x / 2}:${size.y / 2}")
                    i.putExtra(IS_DRAWING, true)
                    setResult(RESULT_OK, i)
                } else setResult(Activity.RESULT_CANCELED)

                //finish activity with result data path
                finish()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ScalingView scales the root before it becomes the content view.
        val view = layoutInflater.inflate(R.layout.layout_sketch, null) as RelativeLayout
        val scale = ScalingView(this)
        scale.scaleRootView(view)
        setContentView(view)
        initToolbar()
        ll_drawing = view.findViewById(R.id.ll_drawing)
        val intent = intent

        // dataType is read only when an image path is present; otherwise it stays "" and strokes
        // are black.
        if (intent.hasExtra(BITMAP_PATH) && intent.getStringExtra(BITMAP_PATH)!!.length > 0) {
            imageFilePath = intent.getStringExtra(BITMAP_PATH) ?: ""
            dataType = intent.getStringExtra(DATA_TYPE) ?: ""
        }
        outputFileName = intent.getStringExtra(MEDIA_FILE_NAME) ?: ""
        createDrawArea() // Drawing Area is added to layout
        btn_save = findViewById(R.id.btn_save)
        val btn_reset = findViewById<MaterialButton>(R.id.btn_reset)
        btn_save.setOnClickListener(this)
        btn_reset.setOnClickListener(this)
    }

    /**
     * Every menu item, including the home arrow, closes the screen without setting a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Queries the default display's size on each access and logs both dimensions.
     */
    val size: Point
        get() {
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val width = size.x
            val height = size.y
            Log.e("Width", "" + width)
            Log.e("height", "" + height)
            return size
        }

    companion object {
        const val BITMAP_PATH = "bitmap_path"
        const val DATA_TYPE = "data_type"
        const val SHOW_DATE = "show_date"
        /**
         * A var rather than a const, unlike the other extra keys.
         */
        var IS_DRAWING = "drawing"
        const val MEDIA_FILE_NAME = "MEDIA_FILE_NAME"

        /**
         * Minimum movement in pixels on either axis before touch_move adds a segment.
         */
        const val TOUCH_TOLERANCE = 4f
    }

    /**
     * Cancels a pending save so its coroutine stops when the activity is destroyed.
     */
    override fun onDestroy() {
        saveJob?.cancel()
        super.onDestroy()
    }

    /**
     * Reset rebuilds the drawing area, and save starts background processing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_reset -> resetDrawingArea()
            R.id.btn_save -> save()
        }
    }
}
