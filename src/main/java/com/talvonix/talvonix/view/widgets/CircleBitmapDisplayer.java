package com.talvonix.talvonix.view.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import unnamed.em2;
import unnamed.im2;
import unnamed.jm2;
import unnamed.vl2;

/**
 * Draws bitmaps with corners of half the shorter side. Square images become circles; others become
 * pill shapes.
 */
public class CircleBitmapDisplayer extends em2 {
    public CircleBitmapDisplayer() {
        super(0);
    }

    @Override
    public void display(Bitmap bitmap, im2 imageAware, vl2 loadedFrom) {
        // Only jm2 targets are accepted. Any other im2 throws instead of being drawn.
        if (imageAware instanceof jm2) {
            imageAware.a(new CircleDrawable(bitmap, margin));
        } else {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
    }


    public static class CircleDrawable extends em2.a {
        public Bitmap mBitmap;

        public CircleDrawable(Bitmap bitmap, int margin) {
            super(bitmap, 0, margin);
            mBitmap = bitmap;
        }

        @Override
        public void draw(Canvas canvas) {
            // Half of the shorter side, using integer division. For example, 200x101 gives
            // min(101/2, 200/2) = 50.
            int rx = mBitmap.getWidth() > mBitmap.getHeight() ? mBitmap.getHeight()/2 :  mBitmap.getWidth()/2;
            int ry = rx;
            canvas.drawRoundRect(this.mRect, rx, ry, this.paint);
        }
    }
}
