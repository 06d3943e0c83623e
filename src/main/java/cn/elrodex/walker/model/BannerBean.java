/*
 * Three public mutable strings: file URL, forward type and link address.
 */
package cn.elrodex.walker.model;

public class BannerBean {
    public String fileUrl;
    public String forwardType;
    public String linkAddr;
}
