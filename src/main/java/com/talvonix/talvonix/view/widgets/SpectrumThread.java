/*
 * Background thread that repaints a surface about every 10 ms with a waveform from mBuffer, which
 * setBuffer replaces with 16-bit audio samples. Each frame fills the background, then joins
 * successive samples with one-pixel line segments centred on the canvas mid-height. The holder is
 * shared with SpectrumDrawer: while it is null, run waits and the setters return early. The holder
 * is also the lock that keeps a frame and a resize from overlapping.
 */
package com.talvonix.talvonix.view.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Log;
import android.view.SurfaceHolder;

import com.talvonix.talvonix.R;
import com.talvonix.talvonix.utils.DialogUtilKt;

public class SpectrumThread extends Thread {
    /**
     * 1 means not yet measured; doDraw takes the canvas height on its first frame.
     */
    public int mCanvasHeight = 1;

    public Boolean m_bSleep = false;
    public SurfaceHolder mSurfaceHolder;
    public Paint mLinePaint;
    public Paint mBackPaint;

    public Bitmap mBackgroundImage;
    public short[] mBuffer;

    /**
     * Divides the canvas height to get the sample scale; a larger value makes the waveform taller.
     */
    public int m_iScaler = 4;

    public static final int SAMPLE_RATE = 44100;
    public static final int CHANNEL_MASK = AudioFormat.CHANNEL_IN_MONO;
    public static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Twice the platform minimum record buffer for 44.1 kHz mono 16-bit input.
     */
    public final int BUFFER_SIZE =
            AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_MASK, ENCODING) * 2;

    public SpectrumThread(SurfaceHolder surfaceHolder, Context context) {
        mSurfaceHolder = surfaceHolder;

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setARGB(255, 255, 0, 0);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(context.getResources().getColor(R.color.white));

        mBackPaint = new Paint();
        mBackPaint.setAntiAlias(true);
        mBackPaint.setColor(context.getResources().getColor(R.color.grid_fill_color));

        // Zero samples until setBuffer supplies audio, so the first frames draw a flat line.
        mBuffer = new short[2048];
        // One-pixel placeholder that setSurfaceSize scales to the surface.
        mBackgroundImage = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    public void doDraw(Canvas c) {
        if (mCanvasHeight == 1) {
            mCanvasHeight = c.getHeight();
        }
        c.drawPaint(mBackPaint);
        int y = c.getHeight();
        // Start index that centres a window as wide as the canvas within the buffer's first half,
        // e.g. 2048 samples and width 720 give (1024 - 720) / 2 = 152. A canvas wider than half
        // the buffer gives a negative index and the frame stays background only.
        int i = (mBuffer.length / 2 - c.getWidth()) / 2;

        if (i < 0)
            return;

        if (i >= mBuffer.length) {
            return;
        }

        int max = c.getWidth();

        if (max > 0) {
            // Samples are divided by height / m_iScaler, e.g. height 800 gives 200, so a sample of
            // 10000 sits 50 px from the middle.
            y /= m_iScaler;
        } else {
            c.save();
            return;
        }
        for (int x = 0; x < (max - 1); ++x) {
            int startx = mBuffer[i - 1] / y;
            int stopx = mBuffer[i] / y;
            // A segment starting below the bottom edge is pinned just past mid-height plus half;
            // if the next sample is back in range the rest of the frame is skipped, otherwise it
            // draws flat.
            if (startx > c.getHeight() / 2) {
                startx = c.getHeight() / 2 + 2;
                if (stopx <= c.getHeight() / 2)
                    return;
                stopx = startx;
            }
            // Adding half the height puts a zero sample at the vertical middle.
            c.drawLine(x, startx + c.getHeight() / 2, x + 1,
                    stopx + c.getHeight() / 2, mLinePaint);
            i++;
        }
    }

    public void removeSurfaceHolder() {
        mSurfaceHolder = null;
    }

    @Override
    public void run() {
        Log.v("SpectrumThread", "SpectrumThread: Runnable.");
        // Runs until the thread is interrupted (killThread, or SpectrumDrawer when its surface
        // goes).
        while (!isInterrupted()) {
            try {
                // Spins until SpectrumDrawer supplies a holder or the thread is interrupted.
                while (mSurfaceHolder == null && !isInterrupted()) {
                    Log.v("SpectrumThread", "===========1 surfaceholder is null");
                }
                Canvas c = null;
                try {
                    // lockCanvas can return null, and then nothing is drawn this pass.
                    c = mSurfaceHolder.lockCanvas(null);
                } catch (IllegalStateException ex) {
                    DialogUtilKt.showMessage("Lock:::: Illegal State exception occured");
                }
                // The same lock as setSurfaceSize, so a resize never lands mid-frame; any
                // exception here reaches the outer catch and the loop carries on.
                synchronized (mSurfaceHolder) {
                    if (c != null) {
                        doDraw(c);
                        try {
                            mSurfaceHolder.unlockCanvasAndPost(c);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            DialogUtilKt.showMessage("Unlock:::: Illegal State exception occured");
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt during sleep clears the interrupted flag, so this return is what
                // stops the thread in that case.
                return;
            }
        }
    }

    public void setBuffer(short[] audioData) {
        if (mSurfaceHolder == null) {
            Log.v("SpectrumThread", "===========2 surfaceholder is null");
            return;
        }
        synchronized (mBuffer) {
            // Keeps the caller's array itself; its length sets the drawing window in doDraw.
            mBuffer = audioData;
        }
    }

    public void setSurfaceSize(int width, int height) {
        if (mSurfaceHolder == null) {
            Log.v("SpectrumThread", "===========3 surfaceholder is null");
            return;
        }
        synchronized (mSurfaceHolder) {
            mCanvasHeight = height;
            // Scales the background to the new surface size under the frame lock.
            mBackgroundImage = Bitmap.createScaledBitmap(mBackgroundImage,
                    width, height, true);
        }
    }

    public void updateSurfaceHolder(SurfaceHolder surfaceholder) {
        mSurfaceHolder = surfaceholder;
    }

}
