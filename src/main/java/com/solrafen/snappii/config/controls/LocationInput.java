/*
 * A location input holding the parameter names for address, latitude, longitude and map image,
 * FieldId references for the address and map image fields, a flag to include a map image, and
 * whether to start at the user's location. Every value is set through its setter after
 * construction.
 */
package com.solrafen.snappii.config.controls;

import com.solrafen.snappii.config.FieldId;

public class LocationInput extends FormInput {

    private String addressParameterName;
    private boolean includeMapImage;
    private String latitudeParameterName;
    private String longitudeParameterName;
    private String mapImageParameterName;
    /**
     * These two are FieldId references, while the names above are plain strings.
     */
    private FieldId addressFieldId;
    private FieldId mapImageFieldId;
    private boolean defaultToUserLocation;

    public LocationInput(SnappiiButton button) {
        super(button);
    }

    public void setAddressParameterName(String addressParameterName) {
        this.addressParameterName = addressParameterName;
    }

    public void setIncludeMapImage(boolean includeMapImage) {
        this.includeMapImage = includeMapImage;
    }

    public void setLatitudeParameterName(String latitudeParameterName) {
        this.latitudeParameterName = latitudeParameterName;
    }

    public void setLongitudeParameterName(String longitudeParameterName) {
        this.longitudeParameterName = longitudeParameterName;
    }

    public void setMapImageParameterName(String mapImageParameterName) {
        this.mapImageParameterName = mapImageParameterName;
    }

    public void setAddressFieldId(FieldId addressFieldId) {
        this.addressFieldId = addressFieldId;
    }

    public void setMapImageFieldId(FieldId mapImageFieldId) {
        this.mapImageFieldId = mapImageFieldId;
    }

    /**
     * Whether the input starts at the user's location.
     */
    public void setDefaultValue(boolean defaultToUserLocation) {
        // This overload takes a boolean and sets only this flag; FormInput's
        // setDefaultValue(String) and its text default are left unchanged.
        this.defaultToUserLocation = defaultToUserLocation;
    }
}
