/*
 * Feeds the car type grid: each cell shows the type's picture and name. Its frame comes from the
 * GridView's own checked state, so the adapter keeps no selection of its own. After the checked
 * item changes, notifyDataSetChanged must be called to redraw the frames, as
 * CarTypeItemClickListener does.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalberen.walker.R;
import com.jalberen.walker.model.SelectedCarBean;

import java.util.List;

/** The car types in the grid; the checked one is framed in blue. */
public class CarTypeAdapter extends BaseAdapter {

    /**
     * Held only so getView can ask isItemChecked; the selection lives in the grid.
     */
    private final GridView grid;
    private final Context context;
    private final List<SelectedCarBean> types;

    public CarTypeAdapter(GridView grid, Context context, List<SelectedCarBean> types) {
        this.grid = grid;
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the types carry no ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused, so every part, including the background, is set on each call
        // to overwrite what the previous row left.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_car_type, parent, false);
        ((ImageView) view.findViewById(R.id.iv_car_type)).setImageResource(types.get(position).getCarPic());
        ((TextView) view.findViewById(R.id.tv_car_type)).setText(types.get(position).getCarName());
        // Checked cells get the blue frame and all others get gray; setting both cases is what
        // resets a recycled cell.
        view.setBackgroundResource(grid.isItemChecked(position) ? R.drawable.frame_white_2_blue : R.drawable.frame_white_2_gray);
        return view;
    }
}
