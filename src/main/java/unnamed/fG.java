package unnamed;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/** The bundled JsonElement under its shrunk name: a() is getAsJsonArray, b() getAsJsonObject. */
public class fG {

    final JsonElement element;

    fG(JsonElement element) {
        this.element = element;
    }

    public List<fG> a() {
        List<fG> items = new ArrayList<>();
        for (JsonElement item : element.getAsJsonArray()) {
            items.add(new fG(item));
        }
        return items;
    }

    public iG b() {
        return new iG(element.getAsJsonObject());
    }
}
