package com.privolix.scanner;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This is a process-wide singleton. The context from the first getInstance call is kept, and later
 * ones are ignored.
 */
public final class MyMediaPlayer {
    private Context context;
    MediaPlayer mp;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MyMediaPlayer instance;

    private MyMediaPlayer(Context mContext)
    {
        context = mContext;
    }

    public static MyMediaPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (MyMediaPlayer.class) {
                if (instance == null) instance = new MyMediaPlayer(context);
            }
        }
        return instance;
    }


    /**
     * Two scans can't reset or replace mp at once. A player left from an unfinished sound is reset
     * and reused.
     */
    public synchronized void playSound(){
        byte[] soundArray = Beep.beep;
        if(instance.mp == null)
            instance.mp = new MediaPlayer();
        else
            instance.mp.reset();

        instance.mp.setAudioStreamType(AudioManager.STREAM_SYSTEM);

        try {
            // use the Descriptor for setting the file.
            instance.mp.setDataSource(getFileDescriptor(soundArray));

        } catch (IOException e) {
            e.printStackTrace();
        }

        // prepare async to not block main thread
        instance.mp.prepareAsync();

        instance.mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                instance.mp.start();
            }
        });

        instance.mp.setVolume(100,100);
        instance.mp.setLooping(false);

        instance.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // A released player can't be reset, so it is nulled to make the next playSound
                // build a new one.
                if(instance.mp != null)
                {
                    instance.mp.release();
                    instance.mp = null;
                }
            }
        });
    }


    /**
     * Check if internal file exist or not.
     *
     * @param fname name to search inside File directory.
     * @return {@code true} if file exist.
     */
    public boolean fileExist(String fname) {
        File file = context.getFileStreamPath(fname);
        return file.exists();
    }

    /**
     * Check existence of beep file, if not exist will create and get Descriptor.
     *
     * @param beepBytes array of the beep.
     * @return FileDescriptor
     */
    private FileDescriptor getFileDescriptor(byte[] beepBytes) {
        FileDescriptor fd = null;
        try {
            // The beep file survives restarts. It is rewritten only when it is missing or has at
            // most one byte available.
            if (fileExist("beep")) {
                Log.d("CheckBeep", "file exist");
                //Get Descriptor
                FileInputStream reader = context.openFileInput("beep");
                // while file available to read to not create every time app executed. .
                if (reader.available() > 1) {
                    // The stream stays open because closing it would also close the descriptor
                    // given to MediaPlayer.
                    fd = reader.getFD();
                }
                else fd = createBeepFile(beepBytes);
            }
            else {
                Log.d("CheckBeep", "file does not exist");
                fd = createBeepFile(beepBytes);
            }
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // This is null when opening or writing the file fails.
        return fd;
    }
    
    /**
     * @param beepB beep byte array.
     * @return FileDescriptor Description
     */
    public FileDescriptor createBeepFile(byte[] beepB){
        FileOutputStream writer;
        FileInputStream reader;
        FileDescriptor fd = null;
        try {
            // create beep file in app file directory
            File file = new File(context.getFilesDir(), "beep");
            // An existing beep file is truncated before the bytes are written.
            writer = new FileOutputStream(file);
            writer.write(beepB);
            writer.close();
            // open the file after create it to get descriptor
            reader = new FileInputStream(file);
            // get Descriptor
            fd = reader.getFD();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return fd;
    }
}
