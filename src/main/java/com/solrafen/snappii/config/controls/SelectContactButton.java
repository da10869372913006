/*
 * A button that also keeps an ordered list of contact field names, appended from a JSON array of
 * strings after construction.
 */
package com.solrafen.snappii.config.controls;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class SelectContactButton extends SnappiiButton {

    private List<String> fields = new ArrayList<>();

    public SelectContactButton(SnappiiButton button) {
        super(button);
    }

    public void setFieldsFromJsonArray(JsonArray fields) {
        // Appends rather than replaces, so calling this twice keeps the entries of both arrays,
        // duplicates included.
        for (JsonElement field : fields) {
            this.fields.add(field.getAsString());
        }
    }
}
