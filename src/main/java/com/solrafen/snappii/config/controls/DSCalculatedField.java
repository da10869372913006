package com.solrafen.snappii.config.controls;

import com.google.gson.JsonObject;
import com.solrafen.snappii.config.Config;

/**
 * A calculated field whose formula runs over a data source.
 */
public class DSCalculatedField extends CalculatedField {

    public DSCalculatedField(SnappiiButton button, JsonObject json, Config config) {
        super(button, json, config);
        setDataSourceIdFromJson(json);
    }
}
