/*
 * Copies a parsed button's values and adds one more string, icon2, which is set after
 * construction.
 */
package com.solrafen.snappii.config.controls;

public class PDFViewerControl extends SnappiiButton {

    private String icon2;

    public PDFViewerControl(SnappiiButton button) {
        super(button);
    }

    public void setIcon2(String icon2) {
        this.icon2 = icon2;
    }
}
