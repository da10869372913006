/*
 * Collects what parsing yields: a registry of controls keyed by their own id, dynamic controls
 * keyed by an id the caller chooses, the fonts in use, and app-wide form and web view settings.
 * The constructor registers four full-screen controls before anything else, so parsed controls are
 * added on top of them. Every collection keeps insertion order, and navigation buttons are added
 * by callers straight into the list that getNavigationButtons returns.
 */
package com.solrafen.snappii.config;

import com.solrafen.snappii.config.controls.Control;
import com.solrafen.snappii.config.controls.ControlType;
import com.solrafen.snappii.config.controls.NavigationButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the parsed configuration holds: the controls by id, the dynamic controls, the fonts in use
 * and the app-wide settings that controls set.
 */
public class Config {

    /**
     * Insertion order is kept; putting a control whose id is already present replaces it but
     * leaves its place in the order unchanged.
     */
    private final Map<String, Control> controlMap = new LinkedHashMap<>();
    /**
     * The key is the id passed to addDynamicControl, which need not match the control's own id.
     */
    private final Map<String, Control> dynamicControls = new LinkedHashMap<>();
    /**
     * A set, so a font added twice is kept once, in the order it was first added.
     */
    private final Set<String> fonts = new LinkedHashSet<>();
    private boolean webViewExist;
    private String defaultSignUpFormId;
    private String defaultLoginFormId;
    private String autoUpdateFormId;
    private final List<NavigationButton> navigationButtons = new ArrayList<>();

    /**
     * Registers the built-in detail screens that buttons link to by these fixed ids.
     */
    public Config() {
        // Registered first, so a parsed control with one of these ids later replaces the built-in
        // one.
        for (String id : new String[] {"nearby-item", "nearby-bisiness-list", "web-item", "scanner-detail"}) {
            Control detail = new Control(id);
            detail.setControlType(ControlType.FULL_SCREEN);
            addControlToControlMap(detail);
        }
    }

    /**
     * Keeps each font once; a null font is not kept.
     */
    public void addFont(String fontName) {
        if (fontName != null) {
            fonts.add(fontName);
        }
    }

    public void addControlToControlMap(Control control) {
        // A control whose id is null is stored under the null key, and getControlById(null) then
        // returns it.
        controlMap.put(control.getControlId(), control);
    }

    public void addDynamicControl(String controlId, Control control) {
        dynamicControls.put(controlId, control);
    }

    public Control getControlById(String controlId) {
        // Returns null for an id that was never registered.
        return controlMap.get(controlId);
    }

    public void setWebViewExist(boolean webViewExist) {
        this.webViewExist = webViewExist;
    }

    public void setDefaultSignUpFormId(String defaultSignUpFormId) {
        this.defaultSignUpFormId = defaultSignUpFormId;
    }

    public void setDefaultLoginFormId(String defaultLoginFormId) {
        this.defaultLoginFormId = defaultLoginFormId;
    }

    public String getAutoUpdateFormId() {
        return autoUpdateFormId;
    }

    public void setAutoUpdateFormId(String autoUpdateFormId) {
        this.autoUpdateFormId = autoUpdateFormId;
    }

    public List<NavigationButton> getNavigationButtons() {
        return navigationButtons;
    }
}
