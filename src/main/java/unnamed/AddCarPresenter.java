/*
 * Sends a car add or update through ICarHttpAPI and reports the outcome to the attached
 * AddCarView. Each call builds its own HttpSubscriber with the given context and the flag true.
 */
package unnamed;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;

import com.jalberen.walker.model.AddCarRequest;
import com.jalberen.walker.ui.car.ICarHttpAPI;

public class AddCarPresenter extends BaseMVPPresenter<AddCarView> {

    public void addCar(Context context, AddCarRequest request) {
        toSubscriber(getRequest(ICarHttpAPI.class).addCar(request), new HttpSubscriber<String>(context, true) {
            @Override
            public void onSuccess(String s) {
                // The reply can arrive after the view is gone, and with no view the result is
                // dropped.
                if (getView() != null) {
                    getView().onAddSuccess();
                }
            }

            // The view gets only the message; the error code is not passed on. On success, the
            // returned string is ignored.
            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onAddError(msg);
                }
            }
        });
    }

    public void updateCar(Context context, AddCarRequest request) {
        toSubscriber(getRequest(ICarHttpAPI.class).updateCar(request), new HttpSubscriber<String>(context, true) {
            @Override
            public void onSuccess(String s) {
                if (getView() != null) {
                    getView().onUpdateSuccess();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onUpdateError(msg);
                }
            }
        });
    }
}
