/*
 * Holds two public string fields, ActionUrl and Packet, with no accessors or behavior.
 */
package cn.elrodex.walker.ui.my.model;

public class PacketBean {

    public String ActionUrl;
    public String Packet;
}
