/*
 * Wraps a list of the user's posts. Each ListBean holds an int id, a title, content, a date, a
 * picture list and three status strings. Only collectStatus and the isChecked flag can change.
 */
package cn.elrodex.walker.model;

import java.util.List;

public class MyPublishBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A separate type from HotPointBean.ListBean, not a subclass, so code written for one list
     * does not accept the other.
     */
    public static class ListBean {
        private int id;
        private String title;
        private String content;
        private String releaseDate;
        private List<String> picLs;
        private String publishStatus;
        private String auditStatus;
        private String collectStatus;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<String> getPicLs() {
            return picLs;
        }

        public String getPublishStatus() {
            return publishStatus;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(String collectStatus) {
            this.collectStatus = collectStatus;
        }

        /**
         * Edit-mode selection, kept on the item.
         */
        public boolean isChecked;
    }
}
