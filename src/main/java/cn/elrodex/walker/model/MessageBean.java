/*
 * Plain holder for one message with public fields and getter/setter pairs. id, title, sendDate and
 * isOpen have both, while bizType and bizId have getters only, so code that sets them must write
 * the public fields.
 */
package cn.elrodex.walker.model;

/**
 * 消息JavaBean
 */
public class MessageBean {

    public int id;
    public String title;
    public String sendDate;
    public boolean isOpen;
    /**
     * bizType "article" makes bizId an article id; "link" makes it a URL.
     */
    public String bizType;
    public String bizId;

    public int getId() {
        return id;
    }

    /**
     * Under JavaBeans naming, this getter and setIsOpen together form a property called isOpen.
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

    public String getBizType() {
        return bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public void setId(int id) {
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
