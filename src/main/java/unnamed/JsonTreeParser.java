package unnamed;

/** Parses JSON text into a JsonTree (Gson's JsonParser). */
public class JsonTreeParser {

    public JsonTree parse(String json) {
        return new JsonTree(com.google.gson.JsonParser.parseString(json));
    }
}
