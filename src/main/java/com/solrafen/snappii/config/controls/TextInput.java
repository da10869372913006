/*
 * A form input that takes its starting text from the JSON key "text". It also holds a scrollable
 * flag and a list of validations.
 */
package com.solrafen.snappii.config.controls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.ui.validation.Validation;

import java.util.ArrayList;
import java.util.List;

public class TextInput extends FormInput {

    private boolean scrollable;
    private List<Validation> validations = new ArrayList<>();

    /**
     * Takes "text" as the text the input starts with.
     */
    public TextInput(SnappiiButton button, JsonObject json) {
        super(button);
        // A missing "text" leaves the default value as copied from the button; a number such as 5
        // becomes "5" through getAsString.
        JsonElement text = json.get("text");
        if (text != null) {
            setDefaultValue(text.getAsString());
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * There is no setter, so validations change only through this returned list, which starts
     * empty.
     */
    public List<Validation> getValidations() {
        return validations;
    }
}
