/*
 * A nearby button without categories, built from a control id, that holds search text and text to
 * exclude from the search, both set afterwards.
 */
package com.solrafen.snappii.config.controls;

public class NearbyNoCategoriesButton extends SnappiiButton {

    private String searchText;
    private String excludeFromSearch;

    public NearbyNoCategoriesButton(String controlId) {
        super(controlId);
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setExcludeFromSearch(String excludeFromSearch) {
        this.excludeFromSearch = excludeFromSearch;
    }
}
