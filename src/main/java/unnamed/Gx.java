package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/** The bundled Glide under its shrunk name: e() is with, then a(model) is load and a(view) into. */
public class Gx {

    private final RequestManager manager;

    private Gx(RequestManager manager) {
        this.manager = manager;
    }

    public static Gx e(Context context) {
        return new Gx(Glide.with(context));
    }

    public Request a(Object model) {
        return new Request(manager.load(model));
    }

    public static class Request {

        private final RequestBuilder builder;

        Request(RequestBuilder builder) {
            this.builder = builder;
        }

        public void a(android.widget.ImageView view) {
            builder.into(view);
        }
    }
}
