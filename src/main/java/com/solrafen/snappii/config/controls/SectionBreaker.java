package com.solrafen.snappii.config.controls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SectionBreaker extends SnappiiButton {

    private String text;

    public SectionBreaker(SnappiiButton button) {
        super(button);
    }

    /**
     * Takes "text", the heading of the section that starts here.
     */
    public void parseFromJson(JsonObject json) {
        JsonElement text = json.get("text");
        if (text != null) {
            this.text = text.getAsString();
        }
    }
}
