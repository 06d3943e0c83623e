/*
 * A plain name and value pair, both strings, with no accessors.
 */
package com.jalberen.walker.model;

public class GasBean {
    public String name;
    public String value;
}
