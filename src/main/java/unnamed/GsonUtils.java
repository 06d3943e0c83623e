package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Gson: JSON text or an already parsed value to a bean, and a bean to JSON. */
public class GsonUtils {

    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(JsonElement json, Class<T> type) {
        return gson.fromJson(json.element, type);
    }

    public <T> T fromJson(JsonTree json, Class<T> type) {
        return gson.fromJson(json.element, type);
    }

    public <T> T fromJson(JsonItem json, Class<T> type) {
        return gson.fromJson(json.element, type);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
