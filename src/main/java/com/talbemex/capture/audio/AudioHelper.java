package com.talbemex.capture.audio;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.talbemex.dms.internal.SdkInitProvider;

import java.nio.ByteBuffer;

public class AudioHelper
{
    private static final String TAG = "AudioHelper";

    public static final int Default_Sample_Rate = 16000;
    public static final int Default_Channel_Count = 1;
    private final int sampleRate;
    private final int numChannels;

    private boolean recording;
    private AudioDataListener listener;
    private AudioService.AudioServiceClientBinder audioServiceBinder;
    private final Context context = SdkInitProvider.getAppContext();
    private AudioBufferRelay audioBridge;
    private boolean bound;

    private final ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            audioServiceBinder = (AudioService.AudioServiceClientBinder)service;
            String s =  "Service has been connected in state: " + audioServiceBinder.getAudioState();
            switch (audioServiceBinder.getAudioState())
            {
                case State_UNINITIALIZED:
                    // we've been just started, initialize.
                    AudioConfiguration config = new AudioConfiguration(1, 1);
                    config.setSampleRates(new int[]{Default_Sample_Rate});
                    config.setSampleRate(Default_Sample_Rate);
                    if (audioServiceBinder.initialize(config)){
                        recording = true;
                        audioBridge = new AudioBufferRelay(config, AudioHelper.this);
                        audioServiceBinder.addListener(audioBridge);
                        audioServiceBinder.startRecording();
                    }
                    break;
                case State_INITIALIZED:
                case State_STOPPED:
                    audioServiceBinder.startRecording();
                    break;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            /*
             * This is called when the connection with the service has been
             * unexpectedly disconnected -- that is, its process crashed.
             */
            recording = false;
            bound = false;
            if (audioBridge != null){
                audioBridge.stop();
            }
            audioBridge = null;
            audioServiceBinder = null;
        }
    };

    public static class Builder
    {
        private AudioDataListener listener;

        public AudioHelper build(){
            return new AudioHelper(listener);
        }

        public Builder setAudioDataListener(AudioDataListener listener){
            this.listener = listener;
            return this;
        }

        private Builder(){
        }
    }

    public static Builder Builder(){
        return new Builder();
    }

    public static boolean haveAudioPermission(){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        	|| SdkInitProvider.getAppContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public int getNumChannels(){
        return numChannels;
    }

    public int getSampleRate(){
        return sampleRate;
    }

    public void release(){
        if (audioServiceBinder != null && recording){
            stop();
        }
        if (bound){
            context.unbindService(serviceConnection);
            bound = false;
        }
        if (audioServiceBinder != null){
            audioServiceBinder.release();
            audioServiceBinder = null;
        }
        if (audioBridge != null){
            audioBridge.stop();
            audioBridge = null;
        }
    }

    public void start()
    {
        if (!bound)
        {
            try
            {
                Intent intent = new Intent(context, AudioService.class);
                bound = context.bindService(intent, serviceConnection,
                    Context.BIND_AUTO_CREATE);
            }
            catch(Throwable t)
            {
                Log.e(TAG, "Error opening audio capture", t);
            }
        }
        else if (audioServiceBinder != null && !recording)
        {
            audioServiceBinder.startRecording();
            recording = true;
        }
    }

    public void stop()
    {
        if (audioServiceBinder != null && recording)
        {
            audioServiceBinder.stopRecording();
            recording = false;
        }
    }

    private AudioHelper(AudioDataListener listener){
        this.listener = listener;
        sampleRate = Default_Sample_Rate;
        numChannels = Default_Channel_Count;
    }

    void dispatchBuffer(ByteBuffer buffer){
        if (listener != null){
            listener.onAudioBuffer(buffer);
        }
    }
}
