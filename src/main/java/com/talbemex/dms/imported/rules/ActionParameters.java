/*
 * Holds one action's raw string parameters and parses width and height only when asked, so bad
 * input never fails at set time.
 */
package com.talbemex.dms.imported.rules;

class ActionParameters {
    private String width;
    private String height;
    private String settings;
    private String limited;

    String getSettings() {
        return settings;
    }

    int getWidth() {
        try {
            // A null or non-numeric width such as "abc" makes parseInt throw, and the catch
            // returns 1080 instead.
            return Integer.parseInt(width);
        } catch (Exception ex) {
            return 1080;
        }
    }

    public void setWidth(String s) {
        this.width = s;
    }

    public String getLimited() {
        return limited;
    }

    public void setLimited(String limited) {
        this.limited = limited;
    }

    int getHeight() {
        try {
            // Same fallback as width: an unparsable height yields 1920.
            return Integer.parseInt(height);
        } catch (Exception ex) {
            return 1920;
        }

    }

    public void setHeight(String s) {
        this.height = s;
    }

    void setSettings(String s) {
        this.settings = s;
    }
}
