/*
 * An image control with a keep-original-ratio flag that is false until set.
 */
package com.solrafen.snappii.config.controls;

public class Image extends SnappiiButton {

    private boolean keepOriginalRatio;

    public Image(SnappiiButton button) {
        super(button);
    }

    public void setKeepOriginalRatio(boolean keepOriginalRatio) {
        this.keepOriginalRatio = keepOriginalRatio;
    }
}
