package com.solrafen.snappii.config.controls;

/**
 * A list, gallery, map, form report, calendar or shopping cart of a data source's records, built by
 * AdvancedControlParser; "controlTypeConfig" tells which.
 */
public class AdvancedListControl extends SnappiiButton {

    public AdvancedListControl(SnappiiButton button) {
        super(button);
    }
}
