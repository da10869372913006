/*
 * A titled page holding the list of controls it shows, each set through its own setter.
 */
package com.solrafen.snappii.config.controls;

import java.util.List;

public class SnappiiPage {

    private String title;
    private List<Control> controls;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setControls(List<Control> controls) {
        this.controls = controls;
    }
}
