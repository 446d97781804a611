package unnamed;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioProcessor.AudioFormat;
import com.google.android.exoplayer2.audio.AudioProcessor.UnhandledAudioFormatException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Formats are staged: configure records pending formats, and only flush or reset() makes them current.
 */
public abstract class BaseAudioProcessor implements AudioProcessor {
    public AudioFormat inputAudioFormat;

    public AudioFormat outputAudioFormat;

    public AudioFormat pendingInputAudioFormat;

    public AudioFormat pendingOutputAudioFormat;
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
    public boolean inputEnded;

    public BaseAudioProcessor() {
        this.buffer = AudioProcessor.EMPTY_BUFFER;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputAudioFormat = AudioFormat.NOT_SET;
        this.outputAudioFormat = this.inputAudioFormat;
        this.pendingInputAudioFormat = this.inputAudioFormat;
        this.pendingOutputAudioFormat = this.inputAudioFormat;
    }

    public abstract AudioFormat onConfigure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException;

    public boolean isActive() {
        // Active only when onConfigure returned a format other than AudioFormat.NOT_SET.
        return this.pendingOutputAudioFormat != AudioFormat.NOT_SET;
    }

    public ByteBuffer getOutput() {
        // Hands out the current output once. Later calls return AudioProcessor.EMPTY_BUFFER until new output is
        // written.
        ByteBuffer outputBuffer = this.outputBuffer;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return outputBuffer;
    }

    public final void flush() {
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
        this.inputAudioFormat = this.pendingInputAudioFormat;
        this.outputAudioFormat = this.pendingOutputAudioFormat;
        this.onFlush();
    }

    public final AudioFormat configure(AudioFormat format) throws UnhandledAudioFormatException {
        this.pendingInputAudioFormat = format;
        this.pendingOutputAudioFormat = this.onConfigure(format);
        // Callers see AudioFormat.NOT_SET whenever onConfigure reports the processor inactive.
        return this.isActive() ? this.pendingOutputAudioFormat : AudioFormat.NOT_SET;
    }

    public final void queueEndOfStream() {
        this.inputEnded = true;
        this.onQueueEndOfStream();
    }

    /**
     * Full reset: flush runs first so onFlush fires, then every format returns to AudioFormat.NOT_SET and the
     * reusable buffer is dropped.
     */
    public final void reset() {
        this.flush();
        this.buffer = AudioProcessor.EMPTY_BUFFER;
        AudioFormat unset = AudioFormat.NOT_SET;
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

    public boolean isEnded() {
        // Ended only once end of stream was queued and the last output was taken through getOutput.
        return this.inputEnded && this.outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }
}
