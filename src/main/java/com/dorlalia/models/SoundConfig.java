/*
 * Pairs a sound name with an optional RepeatingConfig that sets how often and until when it
 * repeats.
 */
package com.dorlalia.models;

public class SoundConfig {
    private String sound;
    private RepeatingConfig repeatingConfig;

    public SoundConfig(String sound, RepeatingConfig repeatingConfig) {
        this.sound = sound;
        this.repeatingConfig = repeatingConfig;
    }

    public String getSound() {
        return sound;
    }

    public RepeatingConfig getRepeatingConfig() {
        return repeatingConfig;
    }

}
