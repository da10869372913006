package com.solrafen.snappii.config.parsers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.Config;
import com.solrafen.snappii.config.SnappiiPageExtendedParser;
import com.solrafen.snappii.config.controls.AdvancedListControl;
import com.solrafen.snappii.config.controls.ControlType;
import com.solrafen.snappii.config.controls.SnappiiButton;
import com.solrafen.snappii.config.controls.TableSelectionInput;
import com.solrafen.snappii.utils.Utils;

public class AdvancedControlParser {

    /**
     * Builds a data-source control from the button's values, with its "dataSourceId" and the
     * "pages" it shows. The types named as buttons are screens opened by the button: the screen
     * takes over the configured id and the button gets a new one, and its formulas apply only
     * through the button, as ControlParser does for its full-screen types. The others are shown in a frame.
     */
    public static SnappiiButton parse(String controlType, JsonObject json, SnappiiButton button, Gson gson, Config config) {
        SnappiiButton control;
        if ("TableSelectionInput".equals(controlType)) {
            control = new TableSelectionInput(button);
        } else {
            control = new AdvancedListControl(button);
        }
        control.setDataSourceIdFromJson(json);
        if (json.has("pages")) {
            control.setPages(PagesParser.parseSnappiiPage(new SnappiiPageExtendedParser(), json, gson, config));
        }

        if (!controlType.endsWith("Button")) {
            control.setControlType(ControlType.FRAME);
            return control;
        }
        control.setControlType(ControlType.FULL_SCREEN);
        control.setEnablingFormula(null);
        control.setViewingFormula(null);
        config.addControlToControlMap(control);
        button.setControlId(Utils.guid());
        button.setControl(control);
        return button;
    }
}
