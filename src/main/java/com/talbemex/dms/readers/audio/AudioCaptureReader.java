/*
 * Decodes audio from a capture helper continuously and sends the decoded results to a listener
 * instead of returning them. The Builder checks the session and the listener, then calls the
 * private constructor. The constructor registers a buffer callback, fixes the format at 16 kHz
 * mono and builds the native reader through createDetectors. Each captured buffer goes to
 * processAudioSamples under the action lock, which release also takes, so decoding and teardown
 * never overlap. start and stop only drive the capture helper, and once release has cleared it
 * they do nothing.
 */
package com.talbemex.dms.readers.audio;

import android.util.Log;

import com.talbemex.capture.audio.AudioDataListener;
import com.talbemex.capture.audio.AudioHelper;
import com.talbemex.dms.R;
import com.talbemex.dms.SdkSession;
import com.talbemex.dms.SdkSessionInfo;
import com.talbemex.dms.internal.readers.audioreader.AudioNative;
import com.talbemex.dms.readers.BaseCaptureReader;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.ReaderException;
import com.talbemex.dms.readers.ReaderOptions;
import com.talbemex.dms.readers.ResultListener;

import java.nio.ByteBuffer;

public class AudioCaptureReader extends BaseCaptureReader
{
    /**
     * Owns audio capture. It is null after release, which turns start and stop into no-ops.
     */
    private AudioHelper audioHelper;
    /**
     * Native decoder, created in createDetectors with the result listener. While it is null,
     * buffers are accepted but nothing is decoded.
     */
    private AudioNative nativeReader;

    /**
     * Set to 16000 in the constructor before createDetectors runs, because the format check there
     * reads this field.
     */
    private int sampleRate;
    private int channelCount;

    private AudioCaptureReader(final int symbologies, ReaderOptions options, ResultListener resultListener) throws ReaderException
    {
        super(symbologies, resultListener, options);

        // Makes processAudioSamples the sink for every buffer the helper delivers, so each decode
        // happens inside the helper's callback.
        audioHelper = AudioHelper.Builder()
                .setAudioDataListener(new AudioDataListener()
                {
                    @Override
                    public void onAudioBuffer(ByteBuffer byteBuffer)
                    {
                        try
                        {
                            processAudioSamples(byteBuffer);
                        } catch (ReaderException e)
                        {
                            // errors while processing a captured buffer are ignored
                        }
                    }
                })
                .build();

        // only 16 kHz mono audio is supported
        sampleRate = 16000;
        channelCount = 1;

        // Now create the detector lists
        createDetectors();
    }

    public static Builder Builder()
    {
        return new Builder();
    }

    /**
     * Clears the base cache first and then the native cache. The null check lets this run after
     * release.
     */
    @Override
    public void clearCache()
    {
        super.clearCache();
        if (nativeReader != null)
        {
            nativeReader.clearCache();
        }
    }

    /**
     * Validates everything before the native module is loaded, so bad input fails without touching
     * native code. The mask must contain an audio symbology and no image symbology, so a mask
     * mixing both passes the first check and fails the second. The constructor always sets 16000
     * and 1 first, so the format check cannot fail here.
     */
    @Override
    protected void createDetectors() throws ReaderException
    {
        super.createDetectors();

        if (!validateSymbologies(mSymbologyMask, ReaderType.AudioReader))
        {
            throw new ReaderException(R.string.error_dms_reader_no_valid_symbology);
        }
        if (validateSymbologies(mSymbologyMask, ReaderType.ImageReader))
        {
            throw new ReaderException(R.string.error_dms_reader_invalid_symbology);
        }

        if (sampleRate != 16000 || channelCount != 1)
        {
            throw new ReaderException(R.string.error_dms_reader_audio_unsupported_audio_config);
        }

        // A missing native library shows up as UnsatisfiedLinkError. It is logged and turned into
        // a ReaderException, so callers handle a single exception type.
        try
        {
            nativeReader = new AudioNative(mResultListener);
            nativeReader.initialize();
        } catch (UnsatisfiedLinkError | SecurityException e)
        {
            Log.e(AudioCaptureReader.class.getSimpleName(), "Unable to load audio watermark module", e);
            throw new ReaderException(R.string.error_dms_reader_missing_module_audio);
        }
    }

    public int getNumChannels()
    {
        return channelCount;
    }

    public int getSampleRate()
    {
        return sampleRate;
    }

    /**
     * Holds the action lock so it cannot run at the same time as release. The native reader gets
     * the backing array and the buffer's current position as the length. The buffer must therefore
     * be array-backed and written from index 0, with its position marking the end of the valid
     * data.
     */
    public void processAudioSamples(ByteBuffer samples) throws ReaderException
    {
        mActionLock.lock();
        try
        {
            int orientation = samples.getInt(0);
            long timestamp = 0;
            if (orientation == 0)
            {
                timestamp = samples.getLong(0);
            }

            // After release the buffer is consumed and nothing is decoded.
            if (nativeReader != null)
            {
                nativeReader.processSamples(samples.array(), samples.position());
            }
        } finally
        {
            mActionLock.unlock();
        }
    }

    /**
     * Stops capture before freeing the native reader, so no new buffer reaches a decoder that is
     * being released. Holding the lock makes it wait for a decode already in progress. A second
     * call finds both fields null and only repeats the base release.
     */
    @Override
    public void release()
    {
        mActionLock.lock();
        try
        {
            if (audioHelper != null)
            {
                audioHelper.release();
            }
            audioHelper = null;
            if (nativeReader != null)
            {
                nativeReader.release();
            }
            nativeReader = null;

            super.release();
        } finally
        {
            mActionLock.unlock();
        }
    }

    public void start()
    {
        if (audioHelper != null)
        {
            audioHelper.start();
        }
    }

    public void stop()
    {
        if (audioHelper != null)
        {
            audioHelper.stop();
        }
    }

    /**
     * Collects settings for build. Setters return the builder for chaining and check nothing.
     */
    public static class Builder
    {
        protected Builder()
        {
        }

        // required - symbologies
        private int symbologies;

        // required - SdkSession
        private SdkSession sdkSession;

        // optional
        private ReaderOptions readerOptions;

        // required - results
        private ResultListener resultListener;

        public Builder setSymbologies(int symbologies)
        {
            this.symbologies = symbologies;
            return this;
        }

        public Builder setSdkSession(SdkSession sdkSession)
        {
            this.sdkSession = sdkSession;
            return this;
        }

        public Builder setReaderOptions(ReaderOptions readerOptions)
        {
            this.readerOptions = readerOptions;
            return this;
        }

        public Builder setResultListener(ResultListener resultListener)
        {
            this.resultListener = resultListener;
            return this;
        }

        /**
         * Uses a default session when none was set, then rejects an invalid session and a missing
         * listener. Symbology errors surface later from createDetectors inside the constructor, so
         * build can also throw for those.
         */
        public AudioCaptureReader build() throws ReaderException
        {
            if (sdkSession == null)
            {
                // take the default
                sdkSession = SdkSession.Builder().build();
            }

            SdkSessionInfo sdkSessionInfo = new SdkSessionInfo(sdkSession);
            if (!sdkSessionInfo.isValid())
            {
                throw new ReaderException(R.string.error_dms_invalid_key);
            }

            if (resultListener == null)
            {
                throw new ReaderException(R.string.error_dms_reader_missing_listener);
            }

            return new AudioCaptureReader(symbologies, readerOptions, resultListener);
        }
    }
}
