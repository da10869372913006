/*
 * A frame control with a new guid. It remembers which address input it belongs to by that input's
 * control id, and it reads an optional list title from JSON.
 */
package com.solrafen.snappii.config.controls.dynamic;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.Config;
import com.solrafen.snappii.config.controls.AddressInput;
import com.solrafen.snappii.config.controls.Control;
import com.solrafen.snappii.config.controls.ControlType;
import com.solrafen.snappii.utils.Utils;

/**
 * Lists the addresses an address input can take.
 */
public class AdvancedAddressList extends Control {

    private String inputId;
    private String listTitle;

    public AdvancedAddressList(AddressInput addressInput) {
        super(Utils.guid());
        setControlType(ControlType.FRAME);
        // The input's id is read once here, so the input needs its final control id before this
        // list is built; a later change to that id is not seen.
        this.inputId = addressInput.getControlId();
    }

    public void fromJson(JsonObject json, Config config, Gson gson) {
        // A missing "listTitle" leaves the title null.
        JsonElement listTitle = json.get("listTitle");
        if (listTitle != null) {
            this.listTitle = listTitle.getAsString();
        }
    }
}
