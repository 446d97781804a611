/*
 * Surface view that owns a SpectrumThread which paints onto its surface, with the surface
 * callbacks driving that thread's lifecycle. surfaceCreated starts the thread, replacing one that
 * has already finished; surfaceChanged passes the new size; surfaceDestroyed detaches the holder,
 * then interrupts and joins the thread. killThread drops the thread, and getThread builds a new,
 * unstarted one on demand. updateSurfaceHolder re-registers this view on its current holder and
 * hands that holder to the thread.
 */
package com.talvonix.talvonix.view.widgets;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SpectrumDrawer extends SurfaceView implements SurfaceHolder.Callback {
    public SurfaceHolder mHolder;
    public SpectrumThread spectrumThread;
    public Context mContext;

    public Boolean isCreated = false;

    public SpectrumDrawer(Context context) {
        super(context);
        mHolder = getHolder();
        mContext = context;
        mHolder.addCallback(this);
        createDrawingThread();
        setFocusable(true);
    }

    public void createDrawingThread() {
        spectrumThread = new SpectrumThread(mHolder, mContext);
        // The thread is named after its creation time in milliseconds.
        spectrumThread.setName("" + System.currentTimeMillis());
    }

    public SurfaceHolder getSurfaceHolder() {
        return mHolder;
    }

    public SpectrumThread getThread() {
        if (spectrumThread == null)
            createDrawingThread();
        return spectrumThread;
    }

    public void killThread() {
        if (spectrumThread != null) {
            spectrumThread.interrupt();
            // With the field null, surfaceDestroyed skips its join and surfaceCreated starts
            // nothing until getThread makes a new thread.
            spectrumThread = null;
        }
    }

    public void removeSurfaceHolder() {
        mHolder.removeCallback(this);
        if (spectrumThread != null) {
            // A null holder makes the thread's run loop wait and its setters return early.
            spectrumThread.removeSurfaceHolder();
        }
    }


    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Log.v("SpectrumDrawer", "SpectrumDrawer: surfaceChanged");
        // Forwards the size so the thread rescales its background image.
        spectrumThread.setSurfaceSize(width, height);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        Log.v("SpectrumDrawer", "SpectrumDrawer: surfaceCreated");
        // A finished thread is replaced; start() is only called on a thread that was never started.
        if (spectrumThread != null && spectrumThread.getState() == Thread.State.TERMINATED) {
            createDrawingThread();
        }
        if (spectrumThread != null && spectrumThread.getState() == Thread.State.NEW) {
            spectrumThread.start();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching the holder first stops the thread from drawing onto a surface that is going
        // away.
        removeSurfaceHolder();

        Log.v("SpectrumDrawer", "SpectrumDrawer: surfaceDestroyed");
        boolean retry = true;
        // Stops the drawing thread, then keeps retrying join after an InterruptedException until
        // it completes.
        while (retry && spectrumThread != null) {
            try {
                spectrumThread.interrupt();
                spectrumThread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
    }

    public void updateSurfaceHolder() {
        mHolder = getHolder();
        mHolder.addCallback(this);
        if (spectrumThread != null) {
            // Gives the thread the same holder it was detached from by removeSurfaceHolder.
            spectrumThread.updateSurfaceHolder(mHolder);
        }
    }
}
