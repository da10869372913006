package com.solrafen.snappii.config.parsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.Config;
import com.solrafen.snappii.config.FieldId;
import com.solrafen.snappii.config.controls.ControlType;
import com.solrafen.snappii.config.controls.MapNearbyControl;
import com.solrafen.snappii.config.controls.SnappiiButton;

public class NearbyParser {

    /**
     * Builds the full-screen map of a MapButton from the button's values, under the id given, with
     * the title and the location field when given and the "dataSource" it shows.
     */
    public static MapNearbyControl parse(JsonObject json, SnappiiButton button, String controlId, String title, String locationFieldId, Config config) {
        MapNearbyControl map = new MapNearbyControl(button);
        map.setControlId(controlId);
        map.setControlType(ControlType.FULL_SCREEN);
        if (title != null) {
            map.setTitle(title);
        }
        if (locationFieldId != null) {
            map.setLocationFieldId(FieldId.fromString(locationFieldId));
        }
        JsonElement dataSource = json.get("dataSource");
        if (dataSource != null) {
            map.setDataSource(dataSource.getAsString());
        }
        return map;
    }
}
