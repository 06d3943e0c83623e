/*
 * Response holder whose list, sumList and total stay as raw strings; nothing here parses them.
 */
package com.jalberen.walker.model;

/**
 * 列表数据请求的返回数据结构
 */
public class PayHttpBean {

    public int code;
    public String msg;
    public String sign;
    public String list;
    public String sumList;
    public String total;

}
