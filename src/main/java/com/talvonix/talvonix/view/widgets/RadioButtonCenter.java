/*
 * Draws a compound button's drawable centred horizontally across the view instead of at its side.
 * The constructor keeps the styled drawable and gives the superclass a transparent one, so only
 * onDraw paints it, placed from the view's size and vertical gravity.
 */
package com.talvonix.talvonix.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.talvonix.talvonix.R;

public class RadioButtonCenter extends RadioButton {
    public Drawable buttonDrawable;

    public RadioButtonCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompoundButton, 0, 0);
        // Read from index 1 of the CompoundButton styleable; when absent it is null and onDraw
        // adds nothing.
        buttonDrawable = a.getDrawable(1);
        a.recycle();
        setButtonDrawable(android.R.color.transparent);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (buttonDrawable != null) {
            // Copies the view's state so the drawable shows the checked or pressed look.
            buttonDrawable.setState(getDrawableState());
            // Only BOTTOM and CENTER_VERTICAL move it; other gravity keeps y at 0, e.g. view 60
            // high, drawable 24, centred gives y = 18.
            final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            final int height = buttonDrawable.getIntrinsicHeight();

            int y = 0;

            switch (verticalGravity) {
                case Gravity.BOTTOM:
                    y = getHeight() - height;
                    break;
                case Gravity.CENTER_VERTICAL:
                    y = (getHeight() - height) / 2;
                    break;
            }

            int width = buttonDrawable.getIntrinsicWidth();
            // A 100-wide view with a 24-wide drawable gives x = 38.
            int x = (getWidth() - width) / 2;

            buttonDrawable.setBounds(x, y, x + width, y + height);
            buttonDrawable.draw(canvas);
        }
    }
}
