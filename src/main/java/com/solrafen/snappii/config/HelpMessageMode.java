package com.solrafen.snappii.config;

/**
 * How help is shown: not at all, as a message, or as the page at the help URL.
 */
public enum HelpMessageMode {
    NONE, MESSAGE, WEB_PAGE;

    /**
     * 0, 1 and 2 in the order above; any other value shows no help.
     */
    public static HelpMessageMode fromInt(int mode) {
        return mode >= 0 && mode < values().length ? values()[mode] : NONE;
    }
}
