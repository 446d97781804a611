package com.talvonix.talvonix.view.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Draws bitmaps with corners of half the shorter side. Square images become circles; others become
 * pill shapes.
 */
public class CircleBitmapDisplayer extends RoundedBitmapDisplayer {
    public CircleBitmapDisplayer() {
        super(0);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Only ImageViewAware targets are accepted. Any other ImageAware throws instead of being drawn.
        if (imageAware instanceof ImageViewAware) {
            imageAware.setImageDrawable(new CircleDrawable(bitmap, margin));
        } else {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
    }


    public static class CircleDrawable extends RoundedBitmapDisplayer.RoundedDrawable {
        public Bitmap mBitmap;

        public CircleDrawable(Bitmap bitmap, int margin) {
            super(bitmap, 0, margin);
            mBitmap = bitmap;
        }

        @Override
        public void draw(Canvas canvas) {
            // Half of the shorter side of the drawn rectangle, truncated to an int. For example,
            // 200x101 gives min(101/2, 200/2) = 50.
            int rx = (int) (this.mRect.width() > this.mRect.height() ? this.mRect.height()/2 :  this.mRect.width()/2);
            int ry = rx;
            canvas.drawRoundRect(this.mRect, rx, ry, this.paint);
        }
    }
}
