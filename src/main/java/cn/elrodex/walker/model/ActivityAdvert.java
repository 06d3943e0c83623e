/*
 * Read-only advert record; because it is Serializable, it can be put whole into an Intent extra or
 * a Bundle.
 */
package cn.elrodex.walker.model;

import java.io.Serializable;

public class ActivityAdvert implements Serializable {
    private int advertId;
    private String advertName;
    /**
     * contentType and hasBottomBut are plain ints with no mapping in this class, so callers
     * compare the numbers themselves.
     */
    private int contentType;
    private String linkAddress;
    private String headPicture;
    private int hasBottomBut;
    private String bottomWritten;
    private String bottomButLink;
    /**
     * Kept as a string, unlike the int advertId.
     */
    private String foreignKeyId;

    public int getAdvertId() {
        return advertId;
    }

    public String getAdvertName() {
        return advertName;
    }

    public int getContentType() {
        return contentType;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public int getHasBottomBut() {
        return hasBottomBut;
    }

    public String getBottomWritten() {
        return bottomWritten;
    }

    public String getBottomButLink() {
        return bottomButLink;
    }

    public String getForeignKeyId() {
        return foreignKeyId;
    }
}
