/*
 * A button built from only a control id that stores the URL of a video.
 */
package com.solrafen.snappii.config.controls;

public class VideoButton extends SnappiiButton {

    private String videoUrl;

    public VideoButton(String controlId) {
        super(controlId);
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
