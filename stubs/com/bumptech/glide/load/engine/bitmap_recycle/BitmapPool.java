// Stand-in for Glide's BitmapPool: the stand-in keeps no pool of bitmaps to reuse.
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface BitmapPool {
}
