package unnamed;

import com.google.gson.Gson;

/** The bundled Gson under its shrunk name: a() is fromJson. */
public class _F {

    private final Gson gson = new Gson();

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T a(fG json, Class<T> type) {
        return gson.fromJson(json.element, type);
    }
}
