package com.solrafen.snappii.config.controls;

import com.google.gson.annotations.SerializedName;

public class SnappiiFrame {

    // Named as in the configuration, so that controls built by Gson read the same frame.
    @SerializedName("top")
    private double y;
    @SerializedName("left")
    private double x;
    private double width;
    private double height;

    public SnappiiFrame(double y, double x, double width, double height) {
        this.y = y;
        this.x = x;
        this.width = width;
        this.height = height;
    }
}
