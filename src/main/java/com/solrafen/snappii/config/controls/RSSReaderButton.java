/*
 * A button created from only a control id, so it copies no parsed button values.
 */
package com.solrafen.snappii.config.controls;

public class RSSReaderButton extends SnappiiButton {

    public RSSReaderButton(String controlId) {
        super(controlId);
    }
}
