/*
 * A choice list input whose options come from the control JSON's "choices" array.
 */
package com.solrafen.snappii.config.controls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.Config;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceList extends FormInput {

    private List<String> choices = new ArrayList<>();

    /**
     * Takes the "choices" array, in order.
     */
    public MultipleChoiceList(SnappiiButton button, JsonObject json, Config config) {
        super(button);
        JsonElement choices = json.get("choices");
        // Without "choices" the list stays empty.
        if (choices != null) {
            // getAsJsonArray throws IllegalStateException when "choices" is not an array.
            for (JsonElement choice : choices.getAsJsonArray()) {
                // Each entry is read as text, so a number 3 becomes "3"; duplicates are kept.
                this.choices.add(choice.getAsString());
            }
        }
    }
}
