/*
 * Glide helpers: a corner-rounding transformation, a loader for banner pages, and one-call loaders
 * with placeholder and error images. CornerTransform center-crops the source into the requested
 * size and paints it through a shader into a rounded rectangle; the banner loader and
 * loadRoundImage attach it when rounding is wanted.
 */
package cn.elrodex.walker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.youth.banner.loader.ImageLoader;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Image loading through Glide.
 */
public class GlideUtil {

    /**
     * Crops the image to the view and rounds its corners; setExceptCorner keeps chosen corners
     * square.
     */
    public static class CornerTransform extends BitmapTransformation {

        private final float radius;
        private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

        public CornerTransform(Context context, float radiusDp) {
            // Converts the dp radius to pixels once, so the drawing and the cache key both use
            // pixels.
            radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        /**
         * true keeps that corner square; all four flags default to false, which rounds every
         * corner.
         */
        public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
            exceptLeftTop = leftTop;
            exceptRightTop = rightTop;
            exceptLeftBottom = leftBottom;
            exceptRightBottom = rightBottom;
        }

        @Override
        public Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The larger of the two ratios makes the image cover the whole output. For example, a
            // 200x100 source drawn into 100x100 gives scale 1 and a shift of -50 in x, keeping the
            // middle 100 columns.
            float scale = Math.max(outWidth / (float) source.getWidth(), outHeight / (float) source.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((outWidth - source.getWidth() * scale) / 2, (outHeight - source.getHeight() * scale) / 2);
            // The shader lets the rounded shape be filled with the scaled, shifted image instead
            // of drawing the bitmap directly.
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);

            Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawRoundRect(new RectF(0, 0, outWidth, outHeight), radius, radius, paint);
            // Each excepted corner is repainted as a radius-sized square with the same shader,
            // which fills the rounded cut with image pixels so that corner looks square.
            if (exceptLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
            if (exceptRightTop) canvas.drawRect(outWidth - radius, 0, outWidth, radius, paint);
            if (exceptLeftBottom) canvas.drawRect(0, outHeight - radius, radius, outHeight, paint);
            if (exceptRightBottom) canvas.drawRect(outWidth - radius, outHeight - radius, outWidth, outHeight, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // The radius and the four flags are part of the key, so results with different
            // rounding are not shared in the disk cache.
            messageDigest.update((getClass().getName() + radius + exceptLeftTop + exceptRightTop
                    + exceptLeftBottom + exceptRightBottom).getBytes(Charset.forName("UTF-8")));
        }
    }

    /**
     * Shows banner pages, optionally with corners rounded by the given dp.
     */
    public static class GlideImageLoader4Banner extends ImageLoader {

        private final int radius;

        public GlideImageLoader4Banner() {
            this(0);
        }

        public GlideImageLoader4Banner(int radius) {
            this.radius = radius;
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestBuilder request = Glide.with(context).load(path);
            // A radius of 0, as the default constructor sets, loads the image unchanged.
            if (radius > 0) {
                request.transform(new CornerTransform(context, radius));
            }
            request.into(imageView);
        }
    }

    public static class GlideImgManager {

        public static void glideLoader(String url, int resId, ImageView imageView) {
            // One resource serves as both the placeholder and the error image.
            glideImageLoader(url, resId, resId, imageView);
        }

        public static void glideLoader(String url, int placeholder, int error, ImageView imageView) {
            glideImageLoader(url, placeholder, error, imageView);
        }

        public static void glideImageLoader(String url, int resId, ImageView imageView) {
            glideImageLoader(url, resId, resId, imageView);
        }

        public static void glideImageLoader(String url, int placeholder, int error, ImageView imageView) {
            // Glide is taken from the view's own context, so callers need to pass only the view.
            Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(error).into(imageView);
        }

        /**
         * The image with its corners rounded by radius dp.
         */
        public static void loadRoundImage(String url, int placeholder, int error, int radius, ImageView imageView) {
            // radius is in dp; CornerTransform turns it into pixels.
            Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(error)
                    .transform(new CornerTransform(imageView.getContext(), radius)).into(imageView);
        }
    }
}
