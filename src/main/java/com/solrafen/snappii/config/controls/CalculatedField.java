package com.solrafen.snappii.config.controls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.Config;

public class CalculatedField extends FormInput {

    private String formula;

    /**
     * Takes the "formula" and the "fieldId" that its result is kept in.
     */
    public CalculatedField(SnappiiButton button, JsonObject json, Config config) {
        super(button);
        JsonElement formula = json.get("formula");
        if (formula != null) {
            this.formula = formula.getAsString();
        }
        setFieldIdFromJson(json);
    }
}
