/*
 * Turns horizontal flings on an activity into left or right swipe callbacks, and rewrites touch
 * actions so that gestures are not also seen as taps. The activity passes each event to
 * onTouchEvent, which runs the GestureDetector created in init and then changes the event's action
 * depending on whether the detector consumed it. A confirmed single tap is sent back through the
 * activity's dispatchTouchEvent with a fake action, and onTouchEvent turns that action into
 * ACTION_UP.
 */
package com.talvonix.talvonix.utils

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent

class CustomGestureListener(ctx: Activity, simpleGestureListener: SimpleGestureListener) :  GestureDetector.SimpleOnGestureListener() {

    var context: Activity? = null
    var detector: GestureDetector? = null
    var listener: SimpleGestureListener? = null


    companion object  {
       const val SWIPE_LEFT = 1
        const val SWIPE_RIGHT = 2
    }

    interface SimpleGestureListener {
        fun onSwipe(direction: Int)
    }

    val MODE_SOLID = 1
    val MODE_DYNAMIC = 2
    private val ACTION_FAKE = 99
    /**
     * A fling must cover more than 350 px horizontally. Any fling that moves more than 450 px
     * vertically is rejected outright.
     */
    private val MIN_DISTANCE: Int = 350
    private val MIN_VELOCITY = 100

    private var mode = MODE_DYNAMIC // initial
    private var tapIndicator = false
    private var ignoreThreashHold = System.currentTimeMillis() // initial

    // Accepts a swipe at most once per 500 ms
    private fun isSwipeAfterThreshHoldTime(): Boolean {
        if (System.currentTimeMillis() > ignoreThreashHold) {
            ignoreThreashHold = System.currentTimeMillis() + 500
            return true
        }
        return false
    }

    init {
        this.context = ctx
        this.detector = GestureDetector(ctx, this)
        this.listener = simpleGestureListener
    }


    /**
     * Returning true marks double taps as consumed, so onTouchEvent cancels those events in
     * dynamic mode.
     */
    override fun onDoubleTap(arg: MotionEvent): Boolean {
        return true
    }

    override fun onDoubleTapEvent(arg: MotionEvent): Boolean {
        return true
    }


    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // The throttle check runs only when e1 is present, so a fling with a null start never
        // opens the 500 ms window.
        if (e1 != null && isSwipeAfterThreshHoldTime()) {
            val startX: Float = e1.x
            val stopX: Float = e2.x
            val startY: Float = e1.y
            val stopY: Float = e2.y
            val distanceX = Math.abs(startX - stopX)
            val distanceY = Math.abs(startY - stopY)
            if (distanceY > (MIN_DISTANCE + 100)) return false // too much vertical
            val velocityXA = Math.abs(velocityX)
            if (velocityXA > MIN_VELOCITY && distanceX > MIN_DISTANCE) {
                // Example: start x 800 and stop x 300 give a distance of 500, which is above 350.
                // With speed over 100, and start greater than stop, this reports SWIPE_LEFT.
                return if (startX > stopX) {
                    listener!!.onSwipe(SWIPE_LEFT)
                    true
                }
                else {
                    listener!!.onSwipe(SWIPE_RIGHT)
                    true
                }
            }
        }
        return false
    }


    override fun onSingleTapConfirmed(arg: MotionEvent): Boolean {
        if (mode == MODE_DYNAMIC) { // we owe an ACTION_UP, so we fake an
            // action which will be converted to an ACTION_UP later.
            arg.action = ACTION_FAKE
            context!!.dispatchTouchEvent(arg)
        }
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        tapIndicator = true
        return false
    }

    fun onTouchEvent(event: MotionEvent) {
        val finalInput = detector!!.onTouchEvent(event)
        when (mode) {
            MODE_DYNAMIC -> {
                if (event.action == ACTION_FAKE) { // fake event, turned back into an ACTION_UP
                    event.action = MotionEvent.ACTION_UP
                    return
                }
                // An event the detector did not consume passes through unchanged. The exception is
                // the first one after a single tap up, which is rewritten to ACTION_DOWN once, and
                // the flag is then cleared.
                if (!finalInput) { if (tapIndicator){ event.action = MotionEvent.ACTION_DOWN; tapIndicator = false }
                    return
                }
                // Events the detector consumed, such as double taps, are turned into ACTION_CANCEL
                // so the views underneath do not act on them as taps.
                event.action = MotionEvent.ACTION_CANCEL
                return
            }
            MODE_SOLID -> {
                event.action = MotionEvent.ACTION_CANCEL
                return
            }
            else -> {
                return
            }
        }
    }


}
