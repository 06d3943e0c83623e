/*
 * A fuel name, price and number as strings, plus a selected flag.
 */
package com.jalberen.walker.model;

public class DialogFuelBean {
    public String fuelName;
    public String fuelPrice;
    public String fuelNum;
    public boolean isSelected;
}
