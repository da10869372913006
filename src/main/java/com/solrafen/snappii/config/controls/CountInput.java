package com.solrafen.snappii.config.controls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CountInput extends FormInput {

    private int minValue;

    /**
     * Takes "minValue", the lowest count; the highest is the input's "maxValue".
     */
    public CountInput(SnappiiButton button, JsonObject json) {
        super(button);
        JsonElement minValue = json.get("minValue");
        if (minValue != null) {
            this.minValue = minValue.getAsInt();
        }
    }
}
