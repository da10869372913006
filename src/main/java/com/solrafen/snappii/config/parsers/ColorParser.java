package com.solrafen.snappii.config.parsers;

import com.google.gson.JsonObject;

public class ColorParser {

    /**
     * Gives the ARGB int of {"red", "green", "blue", "alpha"}, each 0 to 255. A missing channel is
     * 0, a missing alpha 255 (opaque). Example: {"red":255} gives 0xFFFF0000.
     */
    public static int jsonToColor(JsonObject json) {
        int alpha = json.has("alpha") ? json.get("alpha").getAsInt() : 255;
        int red = json.has("red") ? json.get("red").getAsInt() : 0;
        int green = json.has("green") ? json.get("green").getAsInt() : 0;
        int blue = json.has("blue") ? json.get("blue").getAsInt() : 0;
        return alpha << 24 | red << 16 | green << 8 | blue;
    }
}
