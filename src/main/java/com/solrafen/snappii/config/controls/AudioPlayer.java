package com.solrafen.snappii.config.controls;

import com.google.gson.JsonObject;

public class AudioPlayer extends SnappiiButton {

    private String mediaFieldId;
    private String mediaUrl;

    /**
     * The media an audio player plays is set by ControlParser, so the JSON adds nothing here.
     */
    public AudioPlayer(SnappiiButton button, JsonObject json) {
        super(button);
    }

    protected AudioPlayer(SnappiiButton button) {
        super(button);
    }

    public void setMediaFieldId(String mediaFieldId) {
        this.mediaFieldId = mediaFieldId;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
