/*
 * Holds a response with a code and message; list, sumList and total stay raw strings.
 */
package cn.elrodex.walker.model;

public class PayHttpBean {

    public String msg;
    public int code;
    public String list;
    public String sumList;
    public String total;
    public String sign;
}
