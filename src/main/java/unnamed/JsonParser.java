package unnamed;

/** Parses JSON text (Gson's JsonParser). */
public class JsonParser {

    public JsonElement parse(String json) {
        return new JsonElement(com.google.gson.JsonParser.parseString(json));
    }
}
