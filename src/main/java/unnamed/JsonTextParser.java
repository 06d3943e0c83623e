package unnamed;

/** Parses JSON text into a JsonItem (Gson's JsonParser). */
public class JsonTextParser {

    public JsonItem parse(String json) {
        return new JsonItem(com.google.gson.JsonParser.parseString(json));
    }
}
