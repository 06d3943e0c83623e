package com.jalberen.walker.model;

/**
 * Holds only the banner column name as a free string, with no check.
 */
public class BannerRequest {

    /**
     * columns : GASSTATION_BANNER
     */

    public String columns;

    public String getColumns() {
        return columns;
    }

    public void setColumns(String columns) {
        this.columns = columns;
    }
}
