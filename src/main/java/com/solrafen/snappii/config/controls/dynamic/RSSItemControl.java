package com.solrafen.snappii.config.controls.dynamic;

import com.solrafen.snappii.config.controls.Control;

/**
 * The screen that shows one item of an RSS feed.
 */
public class RSSItemControl extends Control {

    public RSSItemControl(String controlId) {
        super(controlId);
    }
}
