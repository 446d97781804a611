package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Formats are staged: h records pending formats, and only flush or a() makes them current.
 */
public abstract class BaseAudioProcessor implements vr0 {
    public a inputAudioFormat;

    public a outputAudioFormat;

    public a pendingInputAudioFormat;

    public a pendingOutputAudioFormat;
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
    public boolean inputEnded;

    public BaseAudioProcessor() {
        this.buffer = vr0.a_4;
        this.outputBuffer = vr0.a_4;
        this.inputAudioFormat = a.e;
        this.outputAudioFormat = this.inputAudioFormat;
        this.pendingInputAudioFormat = this.inputAudioFormat;
        this.pendingOutputAudioFormat = this.inputAudioFormat;
    }

    public abstract a configure(a inputAudioFormat) throws b;

    public boolean e() {
        // Active only when configure returned a format other than a.e.
        return this.pendingOutputAudioFormat != a.e;
    }

    public ByteBuffer f() {
        // Hands out the current output once. Later calls return vr0.a_4 until new output is
        // written.
        ByteBuffer outputBuffer = this.outputBuffer;
        this.outputBuffer = vr0.a_4;
        return outputBuffer;
    }

    public final void flush() {
        this.outputBuffer = vr0.a_4;
        this.inputEnded = false;
        this.inputAudioFormat = this.pendingInputAudioFormat;
        this.outputAudioFormat = this.pendingOutputAudioFormat;
        this.onFlush();
    }

    public final a h(a format) throws b {
        this.pendingInputAudioFormat = format;
        this.pendingOutputAudioFormat = this.configure(format);
        // Callers see a.e whenever configure reports the processor inactive.
        return this.e() ? this.pendingOutputAudioFormat : a.e;
    }

    public final void i() {
        this.inputEnded = true;
        this.onQueueEndOfStream();
    }

    /**
     * Full reset: flush runs first so onFlush fires, then every format returns to a.e and the
     * reusable buffer is dropped.
     */
    public final void a() {
        this.flush();
        this.buffer = vr0.a_4;
        a unset = a.e;
        this.pendingInputAudioFormat = unset;
        this.inputAudioFormat = unset;
        this.pendingOutputAudioFormat = unset;
        this.outputAudioFormat = unset;
        this.onReset();
    }

    public void onFlush() {
    }

    public void onQueueEndOfStream() {
    }

    public void onReset() {
    }

    public final ByteBuffer replaceOutputBuffer(int size) {
        // Reuses the buffer when capacity is at least size and allocates a native-order direct
        // buffer otherwise. A reused buffer is cleared, so its limit is its capacity, not size.
        if (this.buffer.capacity() < size) {
            this.buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) this.buffer).clear();
        }
        this.outputBuffer = this.buffer;
        return this.buffer;
    }

    public final boolean hasPendingOutput() {
        return this.outputBuffer.hasRemaining();
    }

    public boolean c() {
        // Ended only once end of stream was queued and the last output was taken through f.
        return this.inputEnded && this.outputBuffer == vr0.a_4;
    }
}
