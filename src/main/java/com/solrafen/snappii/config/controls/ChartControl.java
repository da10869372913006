/*
 * A chart control whose chart type and data source id come from the control JSON.
 */
package com.solrafen.snappii.config.controls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.Config;

public class ChartControl extends SnappiiButton {

    private String chartType;

    /**
     * Takes "chartType" and the data source the chart draws.
     */
    public ChartControl(SnappiiButton button, JsonObject json, Config config) {
        super(button);
        JsonElement chartType = json.get("chartType");
        if (chartType != null) {
            // Kept as given and not checked against any set of types; without "chartType" it stays
            // null.
            this.chartType = chartType.getAsString();
        }
        setDataSourceIdFromJson(json);
    }
}
