package org.quatevo.com.model;

/**
 * A session length offered by HorizontalTimeSelectorAdapter: its label and whether it is picked.
 */
public class TimeEntry {
    private String displayValue;
    private boolean selected;

    public TimeEntry() {
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
