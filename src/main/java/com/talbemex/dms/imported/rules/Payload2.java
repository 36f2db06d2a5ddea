/*
 * Mutable holder pairing a name with ActionParameters; both stay null until set.
 */
package com.talbemex.dms.imported.rules;

class Payload2 {

    private String name;
    private ActionParameters config;

    String getName() {
        return name;
    }

    ActionParameters getConfig() {
        return config;
    }

    void setName(String name) {
        this.name = name;
    }

    void setConfig(ActionParameters config) {
        this.config = config;
    }
}
