/*
 * An audio input reused for video; it adds no fields.
 */
package com.solrafen.snappii.config.controls;

public class VideoInput extends AudioInput {

    public VideoInput(SnappiiButton button) {
        super(button);
    }
}
