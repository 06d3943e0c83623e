/*
 * Sets how many images one pick may return, on the shared ImagePicker.
 */
package cn.elrodex.walker.ui.imagepicker.util;

import cn.elrodex.walker.ui.imagepicker.ImagePicker;

public class ImagePickerUtil {

    /**
     * @param maxImgCount 最多可选图片数
     */
    public static void initImagePicker(int maxImgCount) {
        ImagePicker.getInstance().setSelectLimit(maxImgCount);
    }
}
