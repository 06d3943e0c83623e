// Stand-in for Glide's RequestOptions: an error image and transformations to apply to a request.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

public class RequestOptions {

    private int errorId;
    private final List<BitmapTransformation> transformations = new ArrayList<>();

    public static RequestOptions bitmapTransform(BitmapTransformation transformation) {
        RequestOptions options = new RequestOptions();
        // Transformations are kept in a list; Glide keeps one per resource class, and a later
        // transform replaces it.
        options.transformations.add(transformation);
        return options;
    }

    public RequestOptions error(int resId) {
        errorId = resId;
        return this;
    }

    public int getErrorId() {
        return errorId;
    }

    public List<BitmapTransformation> getTransformations() {
        return transformations;
    }
}
