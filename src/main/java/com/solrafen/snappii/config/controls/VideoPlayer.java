/*
 * An audio player that also keeps a thumbnail URL, set after construction.
 */
package com.solrafen.snappii.config.controls;

public class VideoPlayer extends AudioPlayer {

    private String thumbnailUrl;

    public VideoPlayer(SnappiiButton button) {
        super(button);
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
