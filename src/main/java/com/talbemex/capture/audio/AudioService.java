package com.talbemex.capture.audio;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioService extends Service
{
    private final IBinder binder;

    private AudioRecordingThread recordingThread;
    private AudioConfiguration audioConfig;
    private final List<AudioBufferListener> listeners = Collections.synchronizedList(new ArrayList<>());

    public AudioService(){
        binder = new AudioServiceClientBinder();
    }

    public class AudioServiceClientBinder extends Binder
    {
        public AudioState getAudioState()
        {
            return recordingThread != null ? recordingThread.getAudioState() : AudioState.State_UNINITIALIZED;
        }

        public boolean initialize(AudioConfiguration config)
        {
            boolean initialized = false;
            if(config.initialize())
            {
                audioConfig = config;
                startRecordingThread(AudioService.this);
                initialized = true;
            }
            else
            {
                initialized = false;
            }

            return initialized;
        }

        public void startRecording()
        {
            if(recordingThread == null)
            {
                startRecordingThread(AudioService.this);
            }
            recordingThread.startRecording();
        }

        public void stopRecording()
        {
            if(recordingThread != null)
            {
                recordingThread.stopRecording();
            }
        }

        public void release()
        {
            if(recordingThread != null)
            {
                recordingThread.destroy();
                recordingThread = null;
            }
            listeners.clear();
        }

        public void addListener(AudioBufferListener listener){
            listeners.add(listener);
        }

        public void removeListener(AudioBufferListener listener){
            listeners.remove(listener);
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }

    private static void startRecordingThread(AudioService service)
    {
        service.recordingThread = new AudioRecordingThread(service.audioConfig, service.listeners);
        service.recordingThread.start();
    }
    
    enum AudioState
    {
        State_UNINITIALIZED,
        State_INITIALIZED,
        State_RECORD,
        State_RECORDING,
        State_STOP,
        State_STOPPED,
        State_RESET,
        State_DESTROY,
        State_DESTROYED
    }
}
