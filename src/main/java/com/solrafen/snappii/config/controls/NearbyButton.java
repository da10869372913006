/*
 * A nearby button built from a control id alone.
 */
package com.solrafen.snappii.config.controls;

public class NearbyButton extends SnappiiButton {

    public NearbyButton(String controlId) {
        super(controlId);
    }
}
