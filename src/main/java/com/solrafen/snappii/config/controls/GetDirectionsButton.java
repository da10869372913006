/*
 * A get-directions button with only the common settings.
 */
package com.solrafen.snappii.config.controls;

public class GetDirectionsButton extends SnappiiButton {

    public GetDirectionsButton(SnappiiButton button) {
        super(button);
    }
}
