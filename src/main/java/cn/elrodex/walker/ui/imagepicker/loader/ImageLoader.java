/*
 * Contract the image picker uses to draw images into views at a requested size; it is Serializable
 * so an implementation can be stored in an Intent or Bundle.
 */
package cn.elrodex.walker.ui.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
