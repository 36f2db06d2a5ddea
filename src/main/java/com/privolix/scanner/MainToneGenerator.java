/*
 * Lazily creates one shared ToneGenerator on the music stream at volume 100 and plays a fixed 300
 * ms tone through it.
 */
package com.privolix.scanner;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;

public class MainToneGenerator {

    private static ToneGenerator instance;

    private static MainToneGenerator mainToneGenerator;

    public static MainToneGenerator getInstance(){
        if(mainToneGenerator == null)
        {
            mainToneGenerator = new MainToneGenerator();
            instance = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        }
        return mainToneGenerator;
    }

    /**
     * instance is static and stays null until getInstance runs. The resulting NullPointerException
     * is a RuntimeException, so it is caught here like other failures.
     */
    public void startTone(){

        try {
            instance.startTone(35, 300);
        }catch(RuntimeException re)
        {
            re.printStackTrace();
            Log.d("An Exception Occured", "===");
        }
    }
}
