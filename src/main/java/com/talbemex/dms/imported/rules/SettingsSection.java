/*
 * Data holder for a titled settings group with a summary and a list of DeviceRule items. Outside
 * code can use the public accessors. The selected rule can only be read or set within the package
 * and starts as null.
 */
package com.talbemex.dms.imported.rules;

import java.util.List;

public class SettingsSection {

    private String title;
    private String summary;
    private List<DeviceRule> items;
    private DeviceRule selected = null;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    DeviceRule getSelected() {
        return selected;
    }

    public List<DeviceRule> getItems() {
        return items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * The list reference is stored as given, so later changes by the caller show through getItems.
     */
    public void setItems(List<DeviceRule> items) {
        this.items = items;
    }

    void setSelected(DeviceRule selected) {
        this.selected = selected;
    }
}
