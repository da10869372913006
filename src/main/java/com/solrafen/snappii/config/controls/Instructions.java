/*
 * Input instructions read from one JSON object: display text and a validation regex, each null
 * when its key is absent.
 */
package com.solrafen.snappii.config.controls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Instructions {

    private String text;
    private String validationRegex;

    public Instructions(JsonObject json) {
        JsonElement text = json.get("text");
        if (text != null) {
            this.text = text.getAsString();
        }
        JsonElement validationRegex = json.get("validationRegex");
        if (validationRegex != null) {
            // Stored as text and not compiled here, so a malformed pattern is not caught during
            // parsing.
            this.validationRegex = validationRegex.getAsString();
        }
    }

    public String getValidationRegex() {
        return validationRegex;
    }
}
