/*
 * Each method builds a call on ICarHttpAPI through getRequest, hands it to toSubscriber with an
 * HttpSubscriber, and routes the outcome to the attached MyCarsView. Loading delivers the cars or
 * a load error message; deleting does not edit a list here but asks the view to reload, and its
 * failure goes to the separate onError.
 */
package unnamed;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;

import com.jalberen.walker.model.GetUserCarListBean;
import com.jalberen.walker.ui.car.ICarHttpAPI;

import java.util.List;

public class MyCarsPresenter extends BaseMVPPresenter<MyCarsView> {

    public void getUserCars(Context context, String userId) {
        toSubscriber(getRequest(ICarHttpAPI.class).getUserCars(userId), new HttpSubscriber<List<GetUserCarListBean>>(context, true) {
            @Override
            public void onSuccess(List<GetUserCarListBean> cars) {
                // The view may have detached while the request ran, so every callback checks
                // getView() for null before calling it.
                if (getView() != null) {
                    getView().onCarsLoaded(cars);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onLoadCarsError(msg);
                }
            }
        });
    }

    /** A deleted car reloads the list. */
    public void deleteCar(Context context, String carId) {
        toSubscriber(getRequest(ICarHttpAPI.class).deleteCar(carId), new HttpSubscriber<String>(context, true) {
            @Override
            public void onSuccess(String s) {
                if (getView() != null) {
                    getView().onRefreshRequested();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }
}
