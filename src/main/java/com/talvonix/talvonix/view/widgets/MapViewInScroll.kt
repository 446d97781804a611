/*
 * A Google MapView that decides on each touch-down whether its parent may take over the gesture. A
 * gesture that starts in the central band of the width keeps the parent from intercepting, so the
 * map pans. A gesture that starts near either edge lets the parent scroll instead.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView

class MapViewInScroll : MapView{

        /**
         * The fraction of the width treated as edge on each side. At a width of 1000 pixels, only
         * touches with x strictly between 100 and 900 go to the map.
         */
        private val slideBorder=0.1
        private var intercept:Boolean=false

        /**
         * The nullable context is force-unwrapped, so a null context throws here.
         */
        constructor(context: Context?) : super(context!!)

        constructor(context: Context?, attributeSet: AttributeSet?) : super(
                context!!,
                attributeSet
        )

        constructor(
                context: Context?,
                attributeSet: AttributeSet?,
                int: Int
        ) : super(context!!, attributeSet!!, int)

        constructor(
                context: Context?,
                googleMapOptions: GoogleMapOptions?
        ) : super(context!!, googleMapOptions)

        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                when (ev.action) {
                        MotionEvent.ACTION_DOWN -> {
                                intercept = ev.x > width * slideBorder && ev.x < width * (1 - slideBorder)
                        }
                        // The flag is sent again on every move event, for the whole gesture that
                        // began at the last down event.
                        MotionEvent.ACTION_MOVE -> parent.requestDisallowInterceptTouchEvent(intercept)
                }
                return super.dispatchTouchEvent(ev)
        }

}
