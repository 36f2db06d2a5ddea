package com.privolix.scanner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** The good-read beep that MyMediaPlayer plays: a WAV file (PCM, 16 bits, mono, 8 kHz) of a 2.7 kHz tone, 100 ms long. */
public final class Beep {
    private static final int RATE = 8000;

    public static final byte[] beep = tone(2700, 100);

    private Beep() {
    }

    private static byte[] tone(int hertz, int millis) {
        int samples = RATE * millis / 1000;
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * samples)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(2 * RATE).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * samples);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (12000 * Math.sin(2 * Math.PI * hertz * i / RATE)));
        }
        return wav.array();
    }
}
