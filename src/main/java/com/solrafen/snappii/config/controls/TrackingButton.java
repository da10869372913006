/*
 * A button that reads a tracking interval from JSON and passes its data source id through to the
 * base class.
 */
package com.solrafen.snappii.config.controls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.Config;

public class TrackingButton extends SnappiiButton {

    private int trackingInterval;

    public TrackingButton(SnappiiButton button) {
        super(button);
    }

    /**
     * Takes "trackingInterval", the seconds between two recorded locations.
     */
    public void fromJson(JsonObject json, Config config) {
        // A missing key keeps the interval at 0, or at any value stored before.
        JsonElement trackingInterval = json.get("trackingInterval");
        if (trackingInterval != null) {
            this.trackingInterval = trackingInterval.getAsInt();
        }
    }

    /**
     * A second spelling of setDataSourceId that forwards to it, so both fill the same base field.
     */
    public void setDatasourceId(int datasourceId) {
        setDataSourceId(datasourceId);
    }
}
