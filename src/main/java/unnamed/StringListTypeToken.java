package unnamed;

import com.jalberen.walker.ui.gas.controller.GasSearchHistoryActivity;

import java.util.List;

/** The search history as stored: a JSON list of keywords. */
public class StringListTypeToken extends TypeToken<List<String>> {

    public StringListTypeToken(GasSearchHistoryActivity activity) {
    }
}
