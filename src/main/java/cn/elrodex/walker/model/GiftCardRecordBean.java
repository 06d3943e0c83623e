/*
 * Read-only usage record of the amount used and the creation time, both strings.
 */
package cn.elrodex.walker.model;

public class GiftCardRecordBean {
    private String useAmount;
    private String createdTime;

    public String getUseAmount() {
        return useAmount;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
