/*
 * A drawing input carrying only the common FormInput settings.
 */
package com.solrafen.snappii.config.controls;

public class DrawingInput extends FormInput {

    public DrawingInput(SnappiiButton button) {
        super(button);
    }
}
