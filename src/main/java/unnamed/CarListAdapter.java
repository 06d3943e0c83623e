/*
 * Binds each car into item_my_car with its plate number and type name. It wires the row's edit and
 * delete labels to a single OnMyCarClickListener, which receives the row's position.
 */
package unnamed;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.walker.R;
import com.jalberen.walker.model.GetUserCarListBean;

import java.util.List;

/** The user's cars, each with edit and delete. */
public class CarListAdapter extends BaseQuickAdapter<GetUserCarListBean, BaseViewHolder> {

    public interface OnMyCarClickListener {
        void onEditClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * Must be set through setOnMyCarClickListener before any edit or delete tap, because the click
     * lambdas call it without checking for null.
     */
    private OnMyCarClickListener listener;

    public CarListAdapter(Context context, List<GetUserCarListBean> cars) {
        super(R.layout.item_my_car);
        setNewData(cars);
    }

    public void setOnMyCarClickListener(OnMyCarClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserCarListBean car) {
        helper.setText(R.id.tv_car_no, car.getCarNo());
        // A null vehicleType shows an empty label; otherwise CarTypeHelper maps the code, so "3"
        // becomes 越野车.
        helper.setText(R.id.tv_car_type, car.getVehicleType() == null ? "" : CarTypeHelper.getCarTypeName(car.getVehicleType()));
        // getLayoutPosition is read at tap time, not bind time, so the reported position follows
        // rows that have moved.
        helper.getView(R.id.tv_car_edit).setOnClickListener(v -> listener.onEditClick(helper.getLayoutPosition()));
        helper.getView(R.id.tv_car_delete).setOnClickListener(v -> listener.onDeleteClick(helper.getLayoutPosition()));
    }
}
