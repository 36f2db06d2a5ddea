/*
 * Read-only holder for one notification's id, text, icon names, query string, vibration and
 * optional SoundConfig; values are set once by the constructor and read through getters with no
 * validation or defaults.
 */
package com.dorlalia.models;

public class NotificationEvent {

    private String id;
    private String title;
    private String message;
    private String smallIcon;
    private String largeIcon;
    private String queryParams;
    private Integer vibration;
    private SoundConfig sound;

    public NotificationEvent(String id, String title, String message, String smallIcon,
                             String largeIcon, String queryParam, Integer vibration, SoundConfig sound) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.queryParams = queryParam;
        this.vibration = vibration;
        this.sound = sound;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getLargeIcon() {
        return largeIcon;
    }

    public SoundConfig getSound() {
        return sound;
    }

    public String getQueryParams() {
        return queryParams;
    }

    public Integer getVibration() {
        return vibration;
    }
}
