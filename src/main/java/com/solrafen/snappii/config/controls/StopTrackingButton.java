/*
 * A tracking button that reuses the interval and data source handling unchanged.
 */
package com.solrafen.snappii.config.controls;

public class StopTrackingButton extends TrackingButton {

    public StopTrackingButton(SnappiiButton button) {
        super(button);
    }
}
