/*
 * Write-only paging request: user id, page number and page size, all held as strings rather than
 * ints.
 */
package cn.elrodex.walker.model;

public class GetMyReplyRequest {
    private String userId;
    private String pageNum;
    private String pageSize;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
