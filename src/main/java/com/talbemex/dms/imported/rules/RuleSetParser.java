/*
 * Turns a JSON rule-set document into a SettingsSection. The header's kbVersion and platform
 * become the section's title and summary, and each entry of the rules array becomes a DeviceRule
 * with its actions, device matchers and version bounds. The static parse reads only the header
 * into a new section, while parseRules fills the section this parser owns, so one parser instance
 * keeps state across calls. A nested action parameter or matcher that is absent or not an object
 * is stored as a null field rather than raising an error, but a rules element that is not an
 * object makes parseRules throw.
 */
package com.talbemex.dms.imported.rules;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RuleSetParser {

    /**
     * Created once per parser and returned by every parseRules call, so a later call with
     * non-empty input overwrites the header and items of the very object an earlier call returned.
     */
    private final SettingsSection ruleSet;
    private JSONObject rootObject;

    RuleSetParser() {
        ruleSet = new SettingsSection();
    }

    /**
     * Returns null for null or empty input. Otherwise it returns a fresh section holding only the
     * header, and any rules array is left unread. Malformed JSON throws JSONException from the
     * JSONObject constructor.
     */
    static SettingsSection parse(String json) throws JSONException {
        SettingsSection result = null;

        if (json != null && !json.isEmpty()) {
            JSONObject jsonObject = new JSONObject(json);
            result = new SettingsSection();
            readHeader(result, jsonObject);
        }

        return result;
    }

    /**
     * Null or empty input leaves the owned section untouched and returns it as it stands.
     * Otherwise the header is copied in and the item list is replaced, and a rules array that is
     * null or empty sets items to null rather than to an empty list.
     */
    SettingsSection parseRules(String json) throws JSONException {
        if (json != null && !json.isEmpty()) {
            rootObject = new JSONObject(json);

            readHeader(ruleSet, rootObject);

            JSONArray rules = KbCache.optArray("rules", rootObject);
            List<DeviceRule> deviceRules = null;
            if (rules != null && rules.length() > 0) {
                deviceRules = new ArrayList<>();
                for (int i = 0; i < rules.length(); ++i) {
                    DeviceRule deviceRule = new DeviceRule();
                    JSONObject rule = rules.getJSONObject(i);

                    JSONArray actions = KbCache.optArray("actions", rule);
                    List<Payload2> actionList = null;
                    // A rule with a null or empty actions array gets a null action list, not an
                    // empty one.
                    if (actions != null && actions.length() > 0) {
                        actionList = new ArrayList<>();
                        for (int y = 0; y < actions.length(); ++y) {
                            Payload2 payload = new Payload2();
                            try {
                                payload.setName(KbCache.optString("action", actions.getJSONObject(y)));
                                JSONObject parameters = null;
                                // getJSONObject throws when parameters is absent or not an object,
                                // and catching that here keeps the action with a null config
                                // instead of hitting the outer break.
                                try {
                                    parameters = actions.getJSONObject(y).getJSONObject("parameters");
                                } catch (JSONException ex) {
                                    parameters = null;
                                }

                                ActionParameters config = null;
                                if (parameters != null) {
                                    config = new ActionParameters();
                                    config.setHeight(KbCache.optString("height", parameters));
                                    config.setWidth(KbCache.optString("width", parameters));
                                    config.setLimited(KbCache.optString("limited", parameters));
                                    config.setSettings(KbCache.optString("settings", parameters));
                                }
                                payload.setConfig(config);
                                actionList.add(payload);
                            } catch (JSONException ex) {
                                // A malformed action stops reading the remaining actions of this rule
                                ex.printStackTrace();
                                break;
                            }
                        }
                    }
                    deviceRule.setActions(actionList);

                    // Each matcher is null when its key is absent or holds a non-object, so any of
                    // these four fields can be left null on the rule.
                    deviceRule.setModelName(readMatcher("modelName", rule));
                    deviceRule.setBrand(readMatcher("brand", rule));
                    deviceRule.setHardware(readMatcher("hardware", rule));
                    deviceRule.setManufacturer(readMatcher("manufacturer", rule));

                    deviceRule.setMaxDmsdkVersion(KbCache.optString("maxDMSDKVersion", rule));
                    deviceRule.setMinDmsdkVersion(KbCache.optString("minDMSDKVersion", rule));
                    deviceRule.setMaxOsVersion(KbCache.optString("maxOSVersion", rule));
                    deviceRule.setMinOsVersion(KbCache.optString("minOSVersion", rule));
                    deviceRule.setRuleName(KbCache.optString("ruleName", rule));

                    deviceRules.add(deviceRule);
                }
            }
            ruleSet.setItems(deviceRules);
        }

        return ruleSet;
    }

    /**
     * Only kbVersion and platform reach the section, as its title and summary. The requireNonNull
     * check fails fast on a missing target before any value is written.
     */
    private static void readHeader(SettingsSection ruleSet, JSONObject rootObject) {
        KbCache.optString("docType", rootObject);
        Objects.requireNonNull(ruleSet);
        String kbVersion = KbCache.optString("kbVersion", rootObject);
        String platform = KbCache.optString("platform", rootObject);

        ruleSet.setTitle(kbVersion);
        ruleSet.setSummary(platform);
    }

    /**
     * Returns null instead of throwing when the key is missing or holds a non-object value, so
     * callers must accept a null matcher.
     */
    private StringMatcher readMatcher(String key, JSONObject rule) {
        StringMatcher result = null;
        JSONObject matcher = null;
        try {
            matcher = rule.getJSONObject(key);
        } catch (JSONException ex) {
            matcher = null;
        }

        if (matcher != null) {
            result = new StringMatcher(matcher);
        }

        return result;
    }
}
