package com.solrafen.snappii.config.controls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public enum ImageScaleType {
    FIT, FILL, STRETCH;

    /**
     * Reads "scaleType" by name in any case ("fill" gives FILL); without it an image fits its frame.
     */
    public static ImageScaleType parseFromJson(JsonObject json) {
        JsonElement scaleType = json.get("scaleType");
        if (scaleType != null) {
            return valueOf(scaleType.getAsString().toUpperCase());
        }
        return FIT;
    }
}
