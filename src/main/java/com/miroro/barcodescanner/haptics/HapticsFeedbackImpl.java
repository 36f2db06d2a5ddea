/*
 * Keeps one shared instance that plays a short vibration and a sound each time a scan is
 * triggered. enableScanFeedback stores the context and config, then builds a MediaPlayer and a
 * vibration from that config. triggerHaptics vibrates and then plays the sound, but only while the
 * enabled flag is set. release frees the player and clears the built state, and
 * disableScanFeedback clears the flag before releasing.
 */
package com.miroro.barcodescanner.haptics;

import static com.miroro.barcodescanner.util.BarcodeScannerConstants.HAPTIC_DEFAULT_SOUND_FILE_NAME;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class HapticsFeedbackImpl implements HapticsFeedback {
    /**
     * Created lazily by getInstance and shared by every caller, so enable, trigger and release all
     * act on one process-wide state.
     */
    private static HapticsFeedbackImpl instance;
    private Vibrator vibratorManager;
    private VibrationEffect vibrationEffect;
    /**
     * Zero means no vibration; it is set only when the config's haptic type yields a positive
     * value.
     */
    private long vibrationDuration = 0;
    private MediaPlayer mediaPlayer;
    private Context appContext;
    private HapticsFeedbackConfig config;
    private boolean isHapticsEnabled;

    private HapticsFeedbackImpl() {

    }

    public static HapticsFeedbackImpl getInstance() {
        if (instance == null) {
            instance = new HapticsFeedbackImpl();
        }
        return instance;
    }

    @Override
    public void enableScanFeedback(final Context context, final HapticsFeedbackConfig config) {
        appContext = context;
        isHapticsEnabled = true;
        // A null config falls back to the default light vibration plus the bundled sound.
        if (config == null) {
            this.config = HapticsFeedbackConfig.getDefaultConfig();
        } else {
            this.config = config;
        }
        // Both builders read appContext and this.config, so those must be assigned first.
        createMedia();
        createVibration();
    }

    @Override
    public void disableScanFeedback() {
        isHapticsEnabled = false;
        release();
    }

    private void createMedia() {
        try {
            if (config.getAudioFileName() != null) {
                // The default name resolves to a raw resource, and MediaPlayer.create returns an
                // already prepared player; any other name is treated as a file path and prepared
                // asynchronously.
                if (config.getAudioFileName().contains(HAPTIC_DEFAULT_SOUND_FILE_NAME)) { // Default sound placed in /res/raw/
                    int soundID = appContext.getResources().getIdentifier(config.getAudioFileName(), "raw", appContext.getPackageName());
                    mediaPlayer = MediaPlayer.create(appContext, soundID);
                } else { // Custom sound loaded from the given file path
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(config.getAudioFileName());
                    mediaPlayer.prepareAsync();
                }
            }
        } catch (Exception ex) {
            // On failure mediaPlayer may stay null or unprepared, and scans continue with
            // vibration only.
            ex.printStackTrace();
        }
    }

    private void createVibration() {
        vibratorManager = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibratorManager != null && vibratorManager.hasVibrator()) {
            try {
                if (config.getHapticType() != null) {
                    vibrationDuration = config.getHapticType().getFeedbackType();
                    // VibrationEffect needs API 26; on older devices the effect stays null and
                    // createVibrationEffect falls back to the raw duration.
                    if (vibrationDuration > 0 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        vibrationEffect = VibrationEffect.createOneShot(vibrationDuration, VibrationEffect.DEFAULT_AMPLITUDE);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void createVibrationEffect() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && vibrationEffect != null) {
            // Cancelling first makes a quick second scan restart the pulse instead of overlapping
            // the running one.
            vibratorManager.cancel();
            vibratorManager.vibrate(vibrationEffect);
        } else {
            if (vibrationDuration > 0) {
                vibratorManager.vibrate(vibrationDuration);
            }
        }
    }

    public void triggerHaptics() {
        if (isHapticsEnabled) {
            createVibrationEffect();
            playSound();
        }
    }

    private void playSound() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * After this, a trigger does nothing: the effect is null, the duration is 0 and the player is
     * null.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        vibratorManager = null;
        vibrationEffect = null;
        vibrationDuration = 0;
        appContext = null;
        config = null;

    }
}
