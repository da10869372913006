/*
 * Builds a button theme from a JSON object. The two color objects go through
 * ColorParser.jsonToColor to become packed integers, and fontSize is read as a double, each only
 * when its key is present.
 */
package com.solrafen.snappii.config.themes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.Config;
import com.solrafen.snappii.config.parsers.ColorParser;

public class ButtonTheme {

    /**
     * Boxed types keep null for an absent key, so an absent key is told apart from an explicit
     * zero.
     */
    private Integer backgroundColor;
    private Integer textColor;
    private Double fontSize;

    /**
     * Reads "backgroundColor", "textColor" and "fontSize", each only when present.
     */
    public static ButtonTheme parseFromJson(JsonObject json, Config config) {
        ButtonTheme theme = new ButtonTheme();
        // A key written as JSON null gives JsonNull rather than null, so it passes the check, and
        // getAsJsonObject then throws.
        JsonElement backgroundColor = json.get("backgroundColor");
        if (backgroundColor != null) {
            theme.backgroundColor = ColorParser.jsonToColor(backgroundColor.getAsJsonObject());
        }
        JsonElement textColor = json.get("textColor");
        if (textColor != null) {
            theme.textColor = ColorParser.jsonToColor(textColor.getAsJsonObject());
        }
        JsonElement fontSize = json.get("fontSize");
        if (fontSize != null) {
            theme.fontSize = fontSize.getAsDouble();
        }
        return theme;
    }
}
