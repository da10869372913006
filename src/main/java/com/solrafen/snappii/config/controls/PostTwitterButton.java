/*
 * Reuses the post button's text field id and post text unchanged.
 */
package com.solrafen.snappii.config.controls;

public class PostTwitterButton extends PostFacebookButton {

    public PostTwitterButton(SnappiiButton button) {
        super(button);
    }
}
