package com.solrafen.snappii.config.controls;

public enum RecordQuality {
    LOW, MEDIUM, HIGH;

    /**
     * Matches the name in any case; an unknown value records in medium quality.
     */
    public static RecordQuality fromString(String quality) {
        for (RecordQuality value : values()) {
            if (value.name().equalsIgnoreCase(quality)) {
                return value;
            }
        }
        return MEDIUM;
    }
}
