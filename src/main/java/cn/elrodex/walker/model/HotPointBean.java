/*
 * Wraps a list of posts. Each ListBean holds one post's id, text, cover, author, picture list and
 * three status strings. ForumBean and ForumDetailsBean extend ListBean and add nothing, so all
 * three share these fields and accessors.
 */
package cn.elrodex.walker.model;

import java.util.List;

public class HotPointBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested, so it can be created and subclassed without a HotPointBean instance, as
     * ForumBean and ForumDetailsBean do.
     */
    public static class ListBean {
        /**
         * id is a long here, unlike the int id of MyPublishBean.ListBean.
         */
        private long id;
        private String title;
        private String content;
        private String coverPic;
        private String createUser;
        private String nickName;
        private String userAvatar;
        private String viewType;
        private String releaseDate;
        private List<String> picLs;
        private String attentionStatus;
        private String collectStatus;
        private String likeStatus;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getViewType() {
            return viewType;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        /**
         * Returns the stored list itself, so a caller that edits it edits this post.
         */
        public List<String> getPicLs() {
            return picLs;
        }

        /**
         * The three status fields are the only ones with setters, so a post already in a list can
         * have them changed in place.
         */
        public String getAttentionStatus() {
            return attentionStatus;
        }

        public void setAttentionStatus(String attentionStatus) {
            this.attentionStatus = attentionStatus;
        }

        public String getCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(String collectStatus) {
            this.collectStatus = collectStatus;
        }

        public String getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(String likeStatus) {
            this.likeStatus = likeStatus;
        }
    }
}
