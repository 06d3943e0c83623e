/*
 * Carries the full path reported back for one uploaded image.
 */
package cn.elrodex.walker.ui.home.model;

/**
 * 上传图片结果
 */
public class UploadImage {
    private String fullPath;

    public String getFullPath() {
        return fullPath;
    }
}
