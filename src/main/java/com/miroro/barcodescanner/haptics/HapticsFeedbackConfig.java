package com.miroro.barcodescanner.haptics;

import static com.miroro.barcodescanner.util.BarcodeScannerConstants.HAPTIC_DEFAULT_SOUND_FILE_NAME;

public class HapticsFeedbackConfig {

    private final HapticFeedbackType hapticType;
    private final String audioFileName;

    public String getAudioFileName() { return audioFileName; }
    public HapticFeedbackType getHapticType() { return hapticType; }

    /**
     * @param hapticType   Optional - type of vibration to be used.
     *                     If null, no vibration is triggered
     * @param audioFileName Optional - audio file to be played. If null, no sound is played.
     *                      {@link com.miroro.barcodescanner.util.BarcodeScannerConstants#HAPTIC_DEFAULT_SOUND_FILE_NAME}
     *                      plays the bundled default sound.
     *                      NOTE : For custom audio files pass the ABSOLUTE path of the file to the constructor
     */
    public HapticsFeedbackConfig(HapticFeedbackType hapticType, String audioFileName) {
        this.hapticType = hapticType;
        this.audioFileName = audioFileName;
    }

    /**
     * @return Default Config with light vibration and {@link com.miroro.barcodescanner.util.BarcodeScannerConstants#HAPTIC_DEFAULT_SOUND_FILE_NAME} audio to be played
     */
    public static HapticsFeedbackConfig getDefaultConfig() {
        HapticFeedbackType hapticType = HapticFeedbackType.getByVal(HapticFeedbackType.light.name());
        return new HapticsFeedbackConfig(hapticType, HAPTIC_DEFAULT_SOUND_FILE_NAME);
    }
}
