package unnamed;

/** A parsed JSON value (Gson's JsonElement); asJsonTree() is getAsJsonObject. */
public class JsonTree {

    final com.google.gson.JsonElement element;

    JsonTree(com.google.gson.JsonElement element) {
        this.element = element;
    }

    public JsonTree asJsonTree() {
        return new JsonTree(element.getAsJsonObject());
    }
}
