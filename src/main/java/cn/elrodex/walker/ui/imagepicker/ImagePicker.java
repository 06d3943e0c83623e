package cn.elrodex.walker.ui.imagepicker;

/**
 * Settings the picker screens share: how many images one pick may return.
 */
public class ImagePicker {

    private static ImagePicker mInstance;
    private int selectLimit = 9;

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }
}
