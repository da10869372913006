/*
 * A PDF button holding an imageUrl2 value set after construction.
 */
package com.solrafen.snappii.config.controls;

public class PDFButton extends SnappiiButton {

    private String imageUrl2;

    public PDFButton(SnappiiButton button) {
        super(button);
    }

    public void setImageUrl2(String imageUrl2) {
        this.imageUrl2 = imageUrl2;
    }
}
