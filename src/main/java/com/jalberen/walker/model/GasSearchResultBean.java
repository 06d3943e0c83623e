/*
 * One station search hit with id, status, address parts, timestamps, position and distance, all as
 * public fields.
 */
package com.jalberen.walker.model;

public class GasSearchResultBean {
    public int status;
    public int id;
    public String createDate;
    public String updateDate;
    public String name;
    public String address;
    public String province;
    public String city;
    public String county;
    public int latitude;
    public int longitude;
    public int distance;
}
