// Stand-in for Glide's BitmapTransformation: changes a loaded bitmap before it is shown.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public abstract class BitmapTransformation {

    /** outWidth and outHeight are the view's size, or the bitmap's while the view has none; the pool is null. */
    public abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    /** The stand-in keeps no disk cache, so no key is read. */
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
