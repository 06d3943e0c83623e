/*
 * Wraps a Gson element; GsonUtils reads the wrapped value through the package-visible field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A parsed JSON value (Gson's JsonElement). */
public class JsonElement {

    final com.google.gson.JsonElement element;

    JsonElement(com.google.gson.JsonElement element) {
        this.element = element;
    }

    public List<JsonElement> getAsJsonArray() {
        List<JsonElement> items = new ArrayList<>();
        // Gson's getAsJsonArray throws IllegalStateException if the value is not an array.
        for (com.google.gson.JsonElement item : element.getAsJsonArray()) {
            items.add(new JsonElement(item));
        }
        // Each call returns a new list of new wrappers.
        return items;
    }
}
