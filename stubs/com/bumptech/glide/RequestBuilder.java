// Stand-in for Glide's RequestBuilder: resources/files at once, http(s) on an io thread, shown on the main looper.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.schedulers.Schedulers;

public class RequestBuilder {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The last request per view, so a late answer does not cover a newer image (recycled rows). */
    private static final Map<ImageView, RequestBuilder> LATEST = new WeakHashMap<>();

    private final Context context;
    private final Object model;
    private int placeholder, error;
    private final List<BitmapTransformation> transforms = new ArrayList<>();

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public RequestBuilder error(int resId) {
        error = resId;
        return this;
    }

    public RequestBuilder transform(BitmapTransformation transformation) {
        transforms.add(transformation);
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        if (options.getErrorId() != 0) error = options.getErrorId();
        transforms.addAll(options.getTransformations());
        return this;
    }

    /** Images are shown without a fade anyway. */
    public RequestBuilder dontAnimate() {
        return this;
    }

    /** The full image is loaded straight away, with no smaller copy first. */
    public RequestBuilder thumbnail(float sizeMultiplier) {
        return this;
    }

    public void into(ImageView view) {
        // There is no main-thread check here, unlike Glide, whose into() throws off the main
        // thread.
        LATEST.put(view, this);
        if (placeholder != 0) view.setImageResource(placeholder);
        // The size is read now and is 0 before layout, so transforms get the bitmap's size; Glide
        // waits for layout.
        int width = view.getWidth(), height = view.getHeight();
        if (isUrl()) {
            Schedulers.io().scheduleDirect(() -> {
                Bitmap bitmap = decode(width, height);
                MAIN.post(() -> show(view, bitmap));
            });
        } else {
            // Resources and files decode on the calling thread; Glide loads them in the
            // background.
            show(view, decode(width, height));
        }
    }

    private boolean isUrl() {
        return model instanceof String && ((String) model).matches("(?i)https?://.*");
    }

    /**
     * Decodes at full size on every call, with no cache or downsampling, unlike Glide.
     */
    private Bitmap decode(int width, int height) {
        Bitmap bitmap = null;
        try {
            if (model instanceof Integer) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
            } else if (isUrl()) {
                try (InputStream in = new URL((String) model).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else if (model instanceof String || model instanceof File) {
                bitmap = BitmapFactory.decodeFile(model.toString());
            }
        } catch (IOException e) {
            return null;
        }
        for (BitmapTransformation t : transforms) {
            if (bitmap == null) break;
            bitmap = t.transform(null, bitmap, width > 0 ? width : bitmap.getWidth(), height > 0 ? height : bitmap.getHeight());
        }
        return bitmap;
    }

    private void show(ImageView view, Bitmap bitmap) {
        if (LATEST.get(view) != this) return;
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (error != 0) {
            view.setImageResource(error);
        }
    }
}
