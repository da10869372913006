/*
 * An address input whose parseFromJson, an instance method unlike FormInput's static one, reads
 * its field id and an optional default country.
 */
package com.solrafen.snappii.config.controls;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.Config;

public class AddressInput extends FormInput {

    private String defaultCountry;

    public AddressInput(SnappiiButton button) {
        super(button);
    }

    public void parseFromJson(JsonObject json, Config config, Gson gson) {
        setFieldIdFromJson(json);
        JsonElement defaultCountry = json.get("defaultCountry");
        // Without "defaultCountry" the field stays null.
        if (defaultCountry != null) {
            this.defaultCountry = defaultCountry.getAsString();
        }
    }
}
