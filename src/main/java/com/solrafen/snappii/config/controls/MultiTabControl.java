package com.solrafen.snappii.config.controls;

/**
 * Built by Gson from the whole control JSON; its pages are parsed apart.
 */
public class MultiTabControl extends SnappiiButton {

    private String tabFontName;

    public String getTabFontName() {
        return tabFontName;
    }
}
