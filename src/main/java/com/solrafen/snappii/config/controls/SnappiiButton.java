/*
 * Holds the values that every parsed control shares: placement frames, theme, enabling and viewing
 * formulas, names and labels, linked field ids, pages, tab and data source. Values go in through
 * setters and two helpers that read JSON. No getters are declared here, so these values are not
 * read back through this class. A subclass built with the copy constructor starts with all of them
 * and then adds its own.
 */
package com.solrafen.snappii.config.controls;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.FieldId;
import com.solrafen.snappii.config.themes.ButtonTheme;
import com.solrafen.snappii.ui.view.Constraint;
import com.solrafen.snappii.utils.Utils;

import java.util.List;

/**
 * The base of every parsed control. ControlParser fills one first, and each concrete control is
 * built from it with the copy constructor, so the values read for every control carry over.
 */
public class SnappiiButton extends Control {

    private AdSettings adSettings;
    private SnappiiFrame frame;
    private SnappiiFrame pdfFrame;
    private String imageUrl;
    private String tableInputId;
    private String controlTypeConfig;
    private String linkedControlId;
    private ButtonTheme theme;
    /**
     * AdvancedControlParser clears both of these on a screen that it moves behind a button, so
     * they then act only through that button.
     */
    private Formula enablingFormula;
    private Formula viewingFormula;
    private String name;
    private String label;
    private String title;
    private String customFontName;
    /**
     * The control that this one opens; AdvancedControlParser sets it on a button after handing the
     * button's configured id to the full-screen screen it built.
     */
    private Control control;
    private List<Constraint> constraints;
    private boolean sharingEnabled;
    private boolean autoMoveIfHidden;
    private FieldId fieldId;
    private ImageScaleType imageScaleType;
    private List<SnappiiPage> pages;
    private String url;
    /**
     * These three link values are parsed FieldId objects, while the thumbnail, phone and email ids
     * below stay plain strings.
     */
    private FieldId urlFieldId;
    private FieldId imageFieldId;
    private FieldId locationFieldId;
    private String thumbnailFieldId;
    private String phoneFieldId;
    private String emailFieldId;
    private boolean useFrontCamera;
    private String tabId;
    private String tabType;
    private String dataSource;
    /**
     * Boxed so that null can mean no data source id was ever set; the int setter can only store a
     * number.
     */
    private Integer dataSourceId;

    /**
     * Leaves every field declared here at null or false.
     */
    public SnappiiButton() {
    }

    /**
     * Sets only the control id, so a subclass built this way starts with every field below unset
     * rather than with a parsed button's values.
     */
    public SnappiiButton(String controlId) {
        super(controlId);
    }

    /**
     * Copies references, not contents: the source and the copy share the same frames, theme,
     * formulas, constraints list and pages list, so a change made through one object is seen
     * through the other.
     */
    public SnappiiButton(SnappiiButton button) {
        // Control's own fields are taken over by its constructor before the fields declared here.
        super(button);
        this.adSettings = button.adSettings;
        this.frame = button.frame;
        this.pdfFrame = button.pdfFrame;
        this.imageUrl = button.imageUrl;
        this.tableInputId = button.tableInputId;
        this.controlTypeConfig = button.controlTypeConfig;
        this.linkedControlId = button.linkedControlId;
        this.theme = button.theme;
        this.enablingFormula = button.enablingFormula;
        this.viewingFormula = button.viewingFormula;
        this.name = button.name;
        this.label = button.label;
        this.title = button.title;
        this.customFontName = button.customFontName;
        this.control = button.control;
        this.constraints = button.constraints;
        this.sharingEnabled = button.sharingEnabled;
        this.autoMoveIfHidden = button.autoMoveIfHidden;
        this.fieldId = button.fieldId;
        this.imageScaleType = button.imageScaleType;
        this.pages = button.pages;
        this.url = button.url;
        this.urlFieldId = button.urlFieldId;
        this.imageFieldId = button.imageFieldId;
        this.locationFieldId = button.locationFieldId;
        this.thumbnailFieldId = button.thumbnailFieldId;
        this.phoneFieldId = button.phoneFieldId;
        this.emailFieldId = button.emailFieldId;
        this.useFrontCamera = button.useFrontCamera;
        this.tabId = button.tabId;
        this.tabType = button.tabType;
        this.dataSource = button.dataSource;
        this.dataSourceId = button.dataSourceId;
    }

    /**
     * Takes "controlId" as a string or a number; a control without one gets a new guid.
     */
    public void setControlIdFromJson(JsonElement controlId) {
        // Only a Java null argument gets a new guid; a number such as 42 becomes the id "42"
        // through getAsString.
        setControlId(controlId != null ? controlId.getAsString() : Utils.guid());
    }

    public void setAdSettings(AdSettings adSettings) {
        this.adSettings = adSettings;
    }

    public void setFrame(SnappiiFrame frame) {
        this.frame = frame;
    }

    public void setPdfFrame(SnappiiFrame pdfFrame) {
        this.pdfFrame = pdfFrame;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTableInputId(String tableInputId) {
        this.tableInputId = tableInputId;
    }

    public void setControlTypeConfig(String controlTypeConfig) {
        this.controlTypeConfig = controlTypeConfig;
    }

    public void setLinkedControlId(String linkedControlId) {
        this.linkedControlId = linkedControlId;
    }

    public void setTheme(ButtonTheme theme) {
        this.theme = theme;
    }

    public void setEnablingFormula(Formula enablingFormula) {
        this.enablingFormula = enablingFormula;
    }

    public void setViewingFormula(Formula viewingFormula) {
        this.viewingFormula = viewingFormula;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCustomFontName(String customFontName) {
        this.customFontName = customFontName;
    }

    public void setControl(Control control) {
        this.control = control;
    }

    /**
     * Stores the reference it is given, which the copy constructor later shares with every copy.
     */
    public void setConstraints(List<Constraint> constraints) {
        this.constraints = constraints;
    }

    public void setSharingEnabled(boolean sharingEnabled) {
        this.sharingEnabled = sharingEnabled;
    }

    public void setAutoMoveIfHidden(boolean autoMoveIfHidden) {
        this.autoMoveIfHidden = autoMoveIfHidden;
    }

    public void setFieldId(FieldId fieldId) {
        this.fieldId = fieldId;
    }

    public void setImageScaleType(ImageScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public void setPages(List<SnappiiPage> pages) {
        this.pages = pages;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlFieldId(FieldId urlFieldId) {
        this.urlFieldId = urlFieldId;
    }

    public void setImageFieldId(FieldId imageFieldId) {
        this.imageFieldId = imageFieldId;
    }

    public void setLocationFieldId(FieldId locationFieldId) {
        this.locationFieldId = locationFieldId;
    }

    public void setThumbnailFieldId(String thumbnailFieldId) {
        this.thumbnailFieldId = thumbnailFieldId;
    }

    public void setPhoneFieldId(String phoneFieldId) {
        this.phoneFieldId = phoneFieldId;
    }

    public void setEmailFieldId(String emailFieldId) {
        this.emailFieldId = emailFieldId;
    }

    public void setUseFrontCamera(boolean useFrontCamera) {
        this.useFrontCamera = useFrontCamera;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Takes a primitive int, so this setter never stores null.
     */
    public void setDataSourceId(int dataSourceId) {
        this.dataSourceId = dataSourceId;
    }

    /**
     * Takes "dataSourceId", the data source that a control reads or writes, when present.
     */
    public void setDataSourceIdFromJson(JsonObject json) {
        // A missing key leaves the current id untouched, including one copied from the source
        // button by the copy constructor.
        JsonElement dataSourceId = json.get("dataSourceId");
        if (dataSourceId != null) {
            // getAsInt also reads a numeric string such as "7" as 7, while a non-numeric value
            // makes Gson throw instead of being skipped.
            setDataSourceId(dataSourceId.getAsInt());
        }
    }
}
