package com.solrafen.snappii.config.controls;

import com.solrafen.snappii.config.themes.TextLabelTheme;

/**
 * Built by Gson from the whole control JSON.
 */
public class AdvancedLabel extends SnappiiButton {

    private TextLabelTheme textLabelTheme;

    public TextLabelTheme getTextLabelTheme() {
        return textLabelTheme;
    }
}
