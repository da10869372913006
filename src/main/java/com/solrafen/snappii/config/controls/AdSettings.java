package com.solrafen.snappii.config.controls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The ad settings a control carries. They are only kept here: no ad service is called.
 */
public class AdSettings {

    private String adUnitId;
    private String adPosition;

    /**
     * Returns null when the control names no "adUnitId".
     */
    public static AdSettings parse(JsonObject json) {
        JsonElement adUnitId = json.get("adUnitId");
        if (adUnitId == null) {
            return null;
        }
        AdSettings adSettings = new AdSettings();
        adSettings.adUnitId = adUnitId.getAsString();
        JsonElement adPosition = json.get("adPosition");
        if (adPosition != null) {
            adSettings.adPosition = adPosition.getAsString();
        }
        return adSettings;
    }
}
