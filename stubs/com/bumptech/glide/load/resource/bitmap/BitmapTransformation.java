// Stand-in for Glide's BitmapTransformation: changes a loaded bitmap before it is shown.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {

    /** outWidth and outHeight are the view's size, or the bitmap's while the view has none. */
    public abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);
}
