package com.solrafen.snappii.example;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrafen.snappii.config.Config;
import com.solrafen.snappii.config.controls.Control;
import com.solrafen.snappii.config.parsers.PagesParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Parses the "controls" of the JSON file named by the argument, then prints each control and what
 * the Config holds.
 */
public class ParseControls {

    public static void main(String[] args) throws IOException {
        JsonObject json = JsonParser.parseString(Files.readString(Path.of(args[0]))).getAsJsonObject();
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        Config config = new Config();
        List<Control> controls;
        try {
            controls = PagesParser.parseControls(json, gson, config);
        } catch (IllegalArgumentException e) {
            System.err.println(e.getMessage());
            System.exit(1);
            return;
        }
        for (Control control : controls) {
            System.out.println(gson.toJson(control));
        }
        // The control maps are shown by their ids; the rest of the Config as it stands.
        JsonObject held = gson.toJsonTree(config).getAsJsonObject();
        for (String map : new String[] {"controlMap", "dynamicControls"}) {
            held.add(map, gson.toJsonTree(held.getAsJsonObject(map).keySet()));
        }
        System.out.println("Config: " + gson.toJson(held));
    }
}
