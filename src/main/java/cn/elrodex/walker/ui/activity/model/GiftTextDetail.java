/*
 * Plain data holder for one word passed between users in the word-collecting activity: the giver's
 * id and name, the word text, its log id and its receive status. It is read and written only
 * through getters and setters that do no checking, so any status value, including ones outside the
 * listed 1 to 5, is stored as given.
 */
package cn.elrodex.walker.ui.activity.model;

public class GiftTextDetail {
    //赠送人id
    private int donorUserId;
    //赠送人名称
    private String donorUserName;
    //文字赠送状态（赠送和收到赠送的实体类需要）1：可领取、2：已领取、3：待赠送、4：已赠送、5：不可赠送
    private int receiveStatus;
    //粘字活动log表id
    private int wordActivityLogId;
    //文字内容
    private String wordData;

    public int getDonorUserId() {
        return donorUserId;
    }

    public void setDonorUserId(int donorUserId) {
        this.donorUserId = donorUserId;
    }

    public String getDonorUserName() {
        return donorUserName;
    }

    public void setDonorUserName(String donorUserName) {
        this.donorUserName = donorUserName;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public int getWordActivityLogId() {
        return wordActivityLogId;
    }

    public void setWordActivityLogId(int wordActivityLogId) {
        this.wordActivityLogId = wordActivityLogId;
    }

    public String getWordData() {
        return wordData;
    }

    public void setWordData(String wordData) {
        this.wordData = wordData;
    }


}
