package com.talbemex.capture.audio;

import java.nio.ByteBuffer;

interface AudioBufferListener
{
    void onAudioBuffer(ByteBuffer buffer);
}
