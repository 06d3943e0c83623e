package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalberen.walker.ui.car.controller.SelectedCarTypeActivity;

/** A tapped type becomes the grid's checked one; the grid is redrawn to show it. */
public class CarTypeItemClickListener implements AdapterView.OnItemClickListener {

    private final SelectedCarTypeActivity activity;

    public CarTypeItemClickListener(SelectedCarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectedCarTypeActivity.getCarTypeAdapter(activity).notifyDataSetChanged();
    }
}
