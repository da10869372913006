/*
 * Builds a SnappiiPage from one page object: it copies "title" when present and passes the whole
 * object, with gson and config, to PagesParser.parseControls for its controls.
 */
package com.solrafen.snappii.config;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.controls.SnappiiPage;
import com.solrafen.snappii.config.parsers.PagesParser;

/**
 * Reads one page: its "title" and its "controls".
 */
public class SnappiiPageExtendedParser {

    public SnappiiPage parse(JsonObject json, Gson gson, Config config) {
        SnappiiPage page = new SnappiiPage();
        JsonElement title = json.get("title");
        // Without "title", setTitle is never called.
        if (title != null) {
            page.setTitle(title.getAsString());
        }
        page.setControls(PagesParser.parseControls(json, gson, config));
        return page;
    }
}
