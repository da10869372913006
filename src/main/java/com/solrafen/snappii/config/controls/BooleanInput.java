/*
 * A boolean form input whose starting value comes from the control JSON.
 */
package com.solrafen.snappii.config.controls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BooleanInput extends FormInput {

    /**
     * Takes "default", the value the switch starts with.
     */
    public BooleanInput(SnappiiButton button, JsonObject json) {
        super(button);
        JsonElement defaultValue = json.get("default");
        if (defaultValue != null) {
            // getAsString keeps the value as text, so JSON true becomes "true" and 1 becomes "1".
            setDefaultValue(defaultValue.getAsString());
        }
    }
}
