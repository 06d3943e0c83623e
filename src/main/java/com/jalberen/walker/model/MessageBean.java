package com.jalberen.walker.model;

/**
 * 消息JavaBean
 */
public class MessageBean {

    /**
     * Fields are public and the accessors add no checks, so reading the field and calling the
     * getter give the same value.
     */
    public String id;
    public String title;
    public String sendDate;
    public boolean isOpen;

    public String getId() {
        return id;
    }

    /**
     * Keeps the isOpen prefix, so bean introspection sees a property named isOpen rather than
     * open.
     */
    public boolean getIsOpen() {
        return isOpen;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
