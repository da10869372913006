package com.solrafen.snappii.config.parsers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.Config;
import com.solrafen.snappii.config.SnappiiPageExtendedParser;
import com.solrafen.snappii.config.controls.Control;
import com.solrafen.snappii.config.controls.CustomButton;
import com.solrafen.snappii.config.controls.SnappiiPage;

import java.util.ArrayList;
import java.util.List;

public class PagesParser {

    /**
     * Gives a custom button the pages of its "pages" array.
     */
    public static void parse(CustomButton customButton, JsonObject json, Gson gson, Config config) {
        customButton.setPages(parseSnappiiPage(new SnappiiPageExtendedParser(), json, gson, config));
    }

    /**
     * Parses each entry of the "controls" array through ControlParser, in order.
     */
    public static List<Control> parseControls(JsonObject json, Gson gson, Config config) {
        List<Control> controls = new ArrayList<>();
        for (JsonElement control : json.getAsJsonArray("controls")) {
            controls.add(ControlParser.parse(control.getAsJsonObject(), gson, config));
        }
        return controls;
    }

    /**
     * Reads each entry of the "pages" array with the page parser given, in order.
     */
    public static List<SnappiiPage> parseSnappiiPage(SnappiiPageExtendedParser pageParser, JsonObject json, Gson gson, Config config) {
        List<SnappiiPage> pages = new ArrayList<>();
        for (JsonElement page : json.getAsJsonArray("pages")) {
            pages.add(pageParser.parse(page.getAsJsonObject(), gson, config));
        }
        return pages;
    }
}
