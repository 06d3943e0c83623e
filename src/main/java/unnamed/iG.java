package unnamed;

import com.google.gson.JsonObject;

/** The bundled JsonObject under its shrunk name. */
public class iG extends fG {

    iG(JsonObject object) {
        super(object);
    }
}
