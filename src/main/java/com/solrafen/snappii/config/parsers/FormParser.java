/*
 * Turns a form button's JSON into a UniversalFormControl or one of its subclasses, chosen by the
 * control type string, after the button's common values have been parsed. The chosen form copies
 * the button and then takes its pages and three settings from the JSON. The form itself is
 * returned, not the button.
 */
package com.solrafen.snappii.config.parsers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.Config;
import com.solrafen.snappii.config.SnappiiPageExtendedParser;
import com.solrafen.snappii.config.controls.LoginControl;
import com.solrafen.snappii.config.controls.PdfFormControl;
import com.solrafen.snappii.config.controls.SignUpControl;
import com.solrafen.snappii.config.controls.SnappiiButton;
import com.solrafen.snappii.config.controls.UniversalForm;
import com.solrafen.snappii.config.controls.UniversalFormControl;

public class FormParser {

    /**
     * Builds a form from the button's values: a sign-up, login or PDF form by its type, else a
     * universal form. It reads the form's "pages", its "frameType", "useInvisibleFormMode" and
     * "isDefaultForm" (only the integer 1 is true).
     */
    public static UniversalFormControl parse(String controlType, JsonObject json, SnappiiButton button, Gson gson, Config config) {
        UniversalFormControl form;
        if ("SignupFormButton".equals(controlType)) {
            form = new SignUpControl(button);
        } else if ("LoginFormButton".equals(controlType)) {
            form = new LoginControl(button);
        } else if ("PDFormButton".equals(controlType)) {
            form = new PdfFormControl(button);
        } else {
            form = new UniversalFormControl(button);
        }
        // Pages are parsed with no check for "pages", unlike AdvancedControlParser, which looks
        // for the key first.
        form.setPages(PagesParser.parseSnappiiPage(new SnappiiPageExtendedParser(), json, gson, config));

        JsonElement frameType = json.get("frameType");
        // An absent "frameType" passes null, which fromString maps to BUTTON_VIEW, as it does any
        // unknown string.
        form.setFrameType(UniversalForm.FrameType.fromString(frameType != null ? frameType.getAsString() : null));
        JsonElement useInvisibleFormMode = json.get("useInvisibleFormMode");
        // Through getAsInt, a value of 1 or "1" counts as true and 0 or 2 as false; a JSON true is
        // not a number, so getAsInt fails on it.
        form.setUseInvisibleFormMode(useInvisibleFormMode != null && useInvisibleFormMode.getAsInt() == 1);
        JsonElement defaultForm = json.get("isDefaultForm");
        form.setDefaultForm(defaultForm != null && defaultForm.getAsInt() == 1);
        return form;
    }
}
