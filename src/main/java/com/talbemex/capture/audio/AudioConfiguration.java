package com.talbemex.capture.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Log;

class AudioConfiguration
{
    private static final int[] SAMPLE_RATES = {16000, 8000, 11025, 22050, 44100, 48000};
    private final int channels;
    private final int bufferSeconds;
    private int[] sampleRates;
    private int sampleRate = 0;
    private int minBufferSize = 0;
    private int bufferSize;
    private int readSize;

    public AudioConfiguration(int channels, int seconds)
    {
        this.channels = channels;
        this.sampleRates = SAMPLE_RATES;
        bufferSeconds = seconds;
    }

    public void setSampleRates(int[] sampleRates){
        this.sampleRates = sampleRates;
    }

    public int getReadSize()
    {
        return readSize;
    }

    public boolean initialize()
    {
        boolean ok = false;
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        for (int rate : sampleRates)
        {
            int minSize = AudioRecord.getMinBufferSize(rate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            if (minSize == AudioRecord.ERROR)
            {
                ok = false;
                Log.e("AudioConfiguration", "Call to getMinBufferSize failed");
                break;
            }
            else if (minSize != AudioRecord.ERROR_BAD_VALUE)
            {
                minBufferSize = minSize;
                sampleRate = rate;
                // Buffer by number of configured seconds
                int bufferTime = rate * (Short.SIZE / Byte.SIZE) * bufferSeconds;
                // Use greater value, safe buffer or min buffer
                bufferSize = minSize < bufferTime ? bufferTime : minSize;
                // Read in chunks of an eighth of the buffer
                float readTime = 0.125f;
                readSize = readTime > bufferSeconds ? bufferSeconds : (int)(bufferSize * readTime);
                ok = true;
                break;
            }
        }

        return ok;
    }

    public void setSampleRate(int sampleRate){
        this.sampleRate = sampleRate;
    }

    public int getSampleRate()
    {
        return sampleRate;
    }

    public int getBufferSize()
    {
        return bufferSize;
    }
}
