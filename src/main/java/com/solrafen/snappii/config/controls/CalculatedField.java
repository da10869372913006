package com.solrafen.snappii.config.controls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.Config;
import com.solrafen.snappii.config.FieldId;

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
        JsonElement fieldId = json.get("fieldId");
        if (fieldId != null) {
            setFieldId(FieldId.parseFromJson(fieldId));
        }
    }
}
