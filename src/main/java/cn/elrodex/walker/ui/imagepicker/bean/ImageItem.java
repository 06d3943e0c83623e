package cn.elrodex.walker.ui.imagepicker.bean;

import java.io.Serializable;

/**
 * One image on the device.
 */
public class ImageItem implements Serializable {
    public String path;              //图片的路径
}
