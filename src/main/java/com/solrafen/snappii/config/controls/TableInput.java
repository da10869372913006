package com.solrafen.snappii.config.controls;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.Config;
import com.solrafen.snappii.config.parsers.PagesParser;

import java.util.List;

/**
 * An input made of rows, each row holding the controls of "controls".
 */
public class TableInput extends FormInput {

    private List<Control> controls;

    public TableInput(SnappiiButton button) {
        super(button);
    }

    public void parseFromJson(JsonObject json, Config config, Gson gson) {
        setFieldIdFromJson(json);
        controls = PagesParser.parseControls(json, gson, config);
    }
}
