/*
 * A nearby map control with only the common settings.
 */
package com.solrafen.snappii.config.controls;

public class MapNearbyControl extends SnappiiButton {

    public MapNearbyControl(SnappiiButton button) {
        super(button);
    }
}
