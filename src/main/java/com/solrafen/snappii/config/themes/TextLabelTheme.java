package com.solrafen.snappii.config.themes;

/**
 * Filled by Gson from an advanced label's "textLabelTheme".
 */
public class TextLabelTheme {

    private String fontName;

    public String getFontName() {
        return fontName;
    }
}
