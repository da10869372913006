package com.solrafen.snappii.config.controls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.FieldId;

/**
 * The base of the form inputs: what every input holds, read by parseFromJson once the input is built.
 */
public class FormInput extends SnappiiButton {

    private String placeHolder;
    private String defaultValue;
    private DataType dataType;
    private int maxValue;
    private boolean signupField;
    private Instructions instructions;
    private String listControlId;

    public FormInput() {
    }

    public FormInput(SnappiiButton button) {
        super(button);
    }

    /**
     * Reads "dataType" by its name (for example "EMAIL"), "maxValue", "isSignupField" (only the
     * integer 1 is true) and "instructions" with its "validationRegex".
     */
    public static void parseFromJson(JsonObject json, FormInput input) {
        JsonElement dataType = json.get("dataType");
        if (dataType != null) {
            input.dataType = DataType.valueOf(dataType.getAsString());
        }
        JsonElement maxValue = json.get("maxValue");
        if (maxValue != null) {
            input.maxValue = maxValue.getAsInt();
        }
        JsonElement signupField = json.get("isSignupField");
        input.signupField = signupField != null && signupField.getAsInt() == 1;
        JsonElement instructions = json.get("instructions");
        if (instructions != null) {
            input.instructions = new Instructions(instructions.getAsJsonObject());
        }
    }

    /**
     * Takes "fieldId" when present, for the inputs whose field ControlParser does not set.
     */
    protected void setFieldIdFromJson(JsonObject json) {
        JsonElement fieldId = json.get("fieldId");
        if (fieldId != null) {
            setFieldId(FieldId.parseFromJson(fieldId));
        }
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public DataType getDataType() {
        return dataType;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public boolean isSignupField() {
        return signupField;
    }

    public Instructions getInstructions() {
        return instructions;
    }

    public void setListControlId(String listControlId) {
        this.listControlId = listControlId;
    }
}
