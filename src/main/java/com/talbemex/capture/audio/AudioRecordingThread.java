package com.talbemex.capture.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

class AudioRecordingThread extends Thread
{
    private volatile AudioService.AudioState state = AudioService.AudioState.State_UNINITIALIZED;
    private final List<AudioBufferListener> listeners;
    private AudioRecord audioRecord;
    private boolean stopRequested;
    private final AudioConfiguration audioConfig;

    public AudioRecordingThread(AudioConfiguration audioConfig, List<AudioBufferListener> listeners)
    {
        this.audioConfig = audioConfig;
        setState(AudioService.AudioState.State_INITIALIZED);
        this.listeners = listeners;
        stopRequested = false;
    }

    @Override
    public void run()
    {
        super.run();
        loop.run();
    }

    private final Runnable loop = new Runnable()
    {
        @Override
        public void run()
        {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
            Thread currentThread = Thread.currentThread();
            currentThread.setName("AudioServiceThread");
            int bufferSize = audioConfig.getReadSize();
            // convert to bytes
            ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);

            while(!stopRequested && !Thread.interrupted())
            {
                switch (getAudioState())
                {
                    case State_RECORD:
                        if(audioRecord == null)
                        {
                            // construct a new AudioRecord instance if we don't have one
                            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                                audioConfig.getSampleRate(), AudioFormat.CHANNEL_IN_MONO,
                                AudioFormat.ENCODING_PCM_16BIT, audioConfig.getBufferSize());
                            if(audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED)
                            {
                                audioRecord.release();
                                audioRecord = null;
                            }
                        }
                        else
                        {
                            try
                            {
                                audioRecord.startRecording();
                            }
                            catch(IllegalStateException ex)
                            {
                                Log.e("AudioServiceThread", "Couldn't get AudioRecord instance", ex);
                                continue;
                            }
                            setState(AudioService.AudioState.State_RECORDING);
                        }
                        continue;
                    case State_RECORDING:
                        int read = audioRecord.read(buffer, bufferSize);
                        if (read < 0 || (read == 0 && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED)){
                            setState(AudioService.AudioState.State_RESET);
                            continue;
                        }
                        ((Buffer) buffer).position(read);
                        synchronized (listeners) {
                            for (AudioBufferListener listener : listeners) {
                                listener.onAudioBuffer(buffer);
                            }
                        }
                        continue;
                    case State_STOP:
                        try
                        {
                            audioRecord.stop();
                        }
                        catch(IllegalStateException ex)
                        {
                            setState(AudioService.AudioState.State_UNINITIALIZED);
                            continue;
                        }
                        setState(AudioService.AudioState.State_STOPPED);
                        continue;
                    case State_RESET:
                    {
                        try
                        {
                            audioRecord.stop();
                        }
                        catch (IllegalStateException ex)
                        {
                            setState(AudioService.AudioState.State_UNINITIALIZED);
                            continue;
                        }
                        audioRecord.release();
                        audioRecord = null;

                        try
                        {
                            Thread.sleep(250);
                        }
                        catch (InterruptedException ex1)
                        {
                        }

                        if (getAudioState() != AudioService.AudioState.State_STOP)
                        {
                            setState(AudioService.AudioState.State_RECORD);
                        }
                        continue;
                    }
                    case State_INITIALIZED:
                    case State_STOPPED:
                        try
                        {
                            Thread.sleep(200);
                        }
                        catch (InterruptedException ex)
                        {
                            continue;
                        }
                        continue;
                    default:
                        continue;
                }
            }

            setState(AudioService.AudioState.State_DESTROYED);
        }
    };

    public void destroy()
    {
        state = AudioService.AudioState.State_UNINITIALIZED;
        try
        {
            stopRequested = true;
            interrupt();
            if (audioRecord != null)
            {
                audioRecord.stop();
                audioRecord.release();
            }
        }
        catch(IllegalStateException ex)
        {
            //do nothing
        }
    }

    public void startRecording()
    {
        if(state == AudioService.AudioState.State_STOPPED || state == AudioService.AudioState.State_INITIALIZED)
        {
            state = AudioService.AudioState.State_RECORD;
        }
    }

    public void stopRecording()
    {
        if(state == AudioService.AudioState.State_RECORDING)
        {
            state = AudioService.AudioState.State_STOP;
        }
    }

    public AudioService.AudioState getAudioState()
    {
        return state;
    }

    private void setState(AudioService.AudioState state){
        this.state = state;
    }
}
