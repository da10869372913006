/*
 * An email button that also carries a subject, set after construction.
 */
package com.solrafen.snappii.config.controls;

public class EmailPhotoButton extends EmailButton {

    private String subject;

    public EmailPhotoButton(SnappiiButton button) {
        super(button);
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
