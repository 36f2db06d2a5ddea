/*
 * Describes one named device rule: four string matchers for model name, manufacturer, hardware and
 * brand, minimum and maximum bounds for two versions, and a list of actions. The class only holds
 * these values; it never evaluates a matcher or compares a version itself. Every field stays null
 * until its setter runs, so readers must allow for rules that omit a criterion.
 */
package com.talbemex.dms.imported.rules;

import java.util.List;

class DeviceRule {

    /**
     * The setter keeps the list reference it is given, and the getter returns that same list, so
     * changes made through either are shared.
     */
    private List<Payload2> actions;
    private StringMatcher modelName;
    private String       ruleName;

    /**
     * Each matcher is built from its own JSON object and may be null when the rule omits that
     * criterion.
     */
    private StringMatcher manufacturer;
    private StringMatcher hardware;
    private StringMatcher brand;

    /**
     * Version bounds are kept as the raw strings; no parsing happens here, so a malformed bound is
     * not detected by this class.
     */
    private String maxDmsdkVersion;
    private String minDmsdkVersion;
    private String maxOsVersion;
    private String minOsVersion;

    void setMaxDmsdkVersion(String s) {
        this.maxDmsdkVersion = s;
    }

    void setMaxOsVersion(String s) {
        this.maxOsVersion = s;
    }

    void setMinDmsdkVersion(String s) {
        this.minDmsdkVersion = s;
    }

    void setMinOsVersion(String s) {
        this.minOsVersion = s;
    }

    String getMaxDmsdkVersion() {
        return maxDmsdkVersion;
    }

    String getMaxOsVersion() {
        return maxOsVersion;
    }

    String getMinDmsdkVersion() {
        return minDmsdkVersion;
    }

    String getMinOsVersion() {
        return minOsVersion;
    }

    public StringMatcher getModelName() {
        return modelName;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setBrand(StringMatcher brand) {
        this.brand = brand;
    }

    public void setHardware(StringMatcher hardware) {
        this.hardware = hardware;
    }

    public void setManufacturer(StringMatcher manufacturer) {
        this.manufacturer = manufacturer;
    }

    public StringMatcher getManufacturer() {
        return manufacturer;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public StringMatcher getBrand() {
        return brand;
    }

    public StringMatcher getHardware() {
        return hardware;
    }

    public void setModelName(StringMatcher modelName) {
        this.modelName = modelName;
    }

    public List<Payload2> getActions() {
        return actions;
    }

    public void setActions(List<Payload2> actions) {
        this.actions = actions;
    }
}
