package unnamed;

import com.google.gson.JsonParser;

/** The bundled JsonParser under its shrunk name: a() is parse. */
public class kG {

    public fG a(String json) {
        return new fG(JsonParser.parseString(json));
    }
}
