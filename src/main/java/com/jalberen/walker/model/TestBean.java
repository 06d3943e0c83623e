/*
 * Bare holder of a long id and a name, with no methods.
 */
package com.jalberen.walker.model;

public class TestBean {
    public long id;
    public String name;
}
