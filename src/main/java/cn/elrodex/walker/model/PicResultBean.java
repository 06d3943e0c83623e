/*
 * Describes one stored picture in public fields: file name, suffix and size, its address and HTTP
 * URL, status and type, and who created and last updated it and when.
 */
package cn.elrodex.walker.model;

public class PicResultBean {

    public String remark;
    public String createDate;
    public String picAddr;
    public String updateUser;
    public String updateDate;
    public long id;
    public String type;
    public String fileSize;
    public String createUser;
    public String fileName;
    public String picHttpUrl;
    public String status;
    public String fileSuffix;
}
