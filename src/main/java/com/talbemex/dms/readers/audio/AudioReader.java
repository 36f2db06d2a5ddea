/*
 * Decodes audio that the caller passes in and returns a result from each call instead of pushing
 * it to a listener. The Builder takes the sample rate and channel count from the caller, and the
 * constructor passes them on to createDetectors. createDetectors rejects anything other than 16
 * kHz mono, then loads the native decoder. Both processAudioSamples overloads run under the action
 * lock, send the bytes to the native reader and record any new payloads with the metrics reporter
 * before returning the result. After release the native reader is null and both overloads return
 * null.
 */
package com.talbemex.dms.readers.audio;

import android.util.Log;

import com.talbemex.dms.R;
import com.talbemex.dms.SdkSession;
import com.talbemex.dms.SdkSessionInfo;
import com.talbemex.dms.internal.metrics.MetricsReporter;
import com.talbemex.dms.internal.readers.audioreader.AudioNative;
import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.ReaderException;
import com.talbemex.dms.readers.ReaderOptions;
import com.talbemex.dms.readers.ReaderResult;

import java.nio.ByteBuffer;
import java.util.List;

public class AudioReader extends BaseReader
{

    /**
     * Copied from the builder without checks. It stays 0 if the setter is never called, and
     * createDetectors then throws the unsupported-config error.
     */
    private int sampleRate;
    private int channelCount;

    /**
     * Native decoder built with a boolean flag instead of a listener, since results are returned
     * to the caller. It is null after release.
     */
    private AudioNative nativeReader;

    /**
     * Stores the format before createDetectors runs, because its format check reads these fields.
     */
    private AudioReader(final int symbologies, ReaderOptions options, int sampleRate, int channelCount) throws ReaderException
    {
        super(symbologies, options);

        this.sampleRate = sampleRate;
        this.channelCount = channelCount;

        // Now create the detector lists
        createDetectors();
    }

    public static Builder Builder()
    {
        return new Builder();
    }

    /**
     * Clears the base cache and then the native cache. The null check lets this run after release.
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
     * Checks run in this order: the mask has an audio symbology, the mask has no image symbology,
     * then the format. The native library is touched only after all three pass. For example,
     * setSampleRate(44100) with a valid mask fails on the format check with the unsupported-config
     * error.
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

        // Library-load failures are logged and rethrown as ReaderException, so callers see one
        // exception type.
        try
        {
            nativeReader = new AudioNative(true);
            nativeReader.initialize();
        } catch (UnsatisfiedLinkError | SecurityException e)
        {
            Log.e(AudioReader.class.getSimpleName(), "Unable to load audio watermark module", e);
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
     * The byte length passed to the native reader is twice numberOfSamples. For example, 1600
     * samples (0.1 s at 16 kHz) become 3200 bytes, so the array must hold at least that many.
     * Returns null once released.
     */
    public ReaderResult processAudioSamples(byte[] samples, int numberOfSamples) throws ReaderException
    {
        mActionLock.lock();
        try
        {
            if (nativeReader != null)
            {
                // two bytes per sample
                ReaderResult readerResult = nativeReader.readSamples(samples, numberOfSamples*2);
                // A null result skips metrics but is still returned to the caller.
                if (readerResult != null)
                {
                    List<Payload> payloads = readerResult.getNewPayloads();
                    // Only the list from getNewPayloads is recorded, and nothing is reported when
                    // that list is null.
                    if (payloads != null)
                    {
                        final MetricsReporter metricsReporter = MetricsReporter.getInstance();
                        metricsReporter.recordScans(payloads);
                    }
                }
                return readerResult;
            }

        } finally
        {
            mActionLock.unlock();
        }

        return null;
    }

    /**
     * The length given to the native reader is the buffer's current position. The buffer must be
     * array-backed and filled from index 0 up to that position, not flipped. This overload
     * declares Exception, which is wider than the array overload.
     */
    public ReaderResult processAudioSamples(ByteBuffer samples) throws Exception
    {
        mActionLock.lock();
        try
        {
            if (nativeReader != null)
            {
                ReaderResult readerResult = nativeReader.readSamples(samples.array(), samples.position());
                if (readerResult != null)
                {
                    List<Payload> payloads = readerResult.getNewPayloads();
                    if (payloads != null)
                    {
                        final MetricsReporter metricsReporter = MetricsReporter.getInstance();
                        metricsReporter.recordScans(payloads);
                    }
                }
                return readerResult;
            }

        } finally
        {
            mActionLock.unlock();
        }

        return null;
    }

    /**
     * Takes the action lock so it waits for a decode in progress. Clearing the field makes later
     * process calls return null.
     */
    @Override
    public void release()
    {
        mActionLock.lock();
        try
        {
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

    /**
     * Sample rate and channel count default to 0, so both must be set to 16000 and 1 or build
     * fails.
     */
    public static class Builder
    {
        protected Builder()
        {
        }

        // required - audio config sample rate
        private int sampleRate;
        // required - audio config channel count
        private int channelCount;

        // required - symbologies
        private int symbologies;

        // required - SdkSession
        private SdkSession sdkSession;

        // optional
        private ReaderOptions readerOptions;

        public Builder setSymbologies(int symbologies)
        {
            this.symbologies = symbologies;
            return this;
        }

        public Builder setSampleRate(int sampleRate)
        {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setChannelCount(int channelCount)
        {
            this.channelCount = channelCount;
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

        /**
         * No listener is needed because results come back from processAudioSamples. An invalid
         * session fails before any native code loads.
         */
        public AudioReader build() throws ReaderException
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

            return new AudioReader(symbologies, readerOptions, sampleRate, channelCount);
        }
    }
}
