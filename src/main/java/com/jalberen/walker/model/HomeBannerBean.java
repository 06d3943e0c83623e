/*
 * Holds one banner record as public String fields, each also reachable through a getter and setter
 * that only read or write it.
 */
package com.jalberen.walker.model;

/**
 * 首页轮播图实体
 */
public class HomeBannerBean {

    /**
     * fileStream :
     * id : 1
     * columns : GASSTATION_BANNER
     * linkAddr :
     * status : Y
     * toThird : Y
     * needParams : Y
     * weight : 0
     */

    public String fileStream;
    public String id;
    /**
     * columns holds the same kind of value that BannerRequest sends in its columns field, such as
     * GASSTATION_BANNER.
     */
    public String columns;
    public String linkAddr;
    /**
     * status, toThird and needParams are text flags; the sample uses Y, and no code here turns
     * them into booleans.
     */
    public String status;
    public String toThird;
    public String needParams;
    /**
     * weight is text as well, so ordering banners by it needs numeric parsing; compared as
     * strings, 10 sorts before 9.
     */
    public String weight;

    public String getFileStream() {
        return fileStream;
    }

    public String getId() {
        return id;
    }

    public String getColumns() {
        return columns;
    }

    public String getLinkAddr() {
        return linkAddr;
    }

    public String getStatus() {
        return status;
    }

    public String getToThird() {
        return toThird;
    }

    public String getNeedParams() {
        return needParams;
    }

    public String getWeight() {
        return weight;
    }

    public void setFileStream(String fileStream) {
        this.fileStream = fileStream;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setColumns(String columns) {
        this.columns = columns;
    }

    public void setLinkAddr(String linkAddr) {
        this.linkAddr = linkAddr;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToThird(String toThird) {
        this.toThird = toThird;
    }

    public void setNeedParams(String needParams) {
        this.needParams = needParams;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
