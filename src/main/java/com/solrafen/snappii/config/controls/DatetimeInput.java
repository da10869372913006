/*
 * A date and time input that takes an optional "dateFormat" string from the control JSON.
 */
package com.solrafen.snappii.config.controls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatetimeInput extends FormInput {

    private String dateFormat;

    public DatetimeInput(SnappiiButton button, JsonObject json) {
        super(button);
        JsonElement dateFormat = json.get("dateFormat");
        if (dateFormat != null) {
            // The format is kept as text; without "dateFormat" it stays null.
            this.dateFormat = dateFormat.getAsString();
        }
    }
}
