// Stand-in for Glide's RequestManager: starts a request for a model.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** A resource id, a File, a file path or an http(s) URL. */
    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, model);
    }
}
