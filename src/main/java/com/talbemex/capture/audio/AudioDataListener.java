package com.talbemex.capture.audio;

import java.nio.ByteBuffer;

/**
 * Interface intended for a client of the {@link AudioHelper} to receive
 * audio data buffers from the microphone hardware
 *
 */
public interface AudioDataListener {
    void onAudioBuffer(ByteBuffer buffer);
}
