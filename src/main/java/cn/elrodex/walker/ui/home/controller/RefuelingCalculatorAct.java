/*
 * Calculates a pre-refuel amount from an oil type and a money amount the user enters. Oil types
 * are requested from the presenter when the screen opens and kept in infos, which feeds the picker
 * dialog. If the picker is tapped before any types have arrived, isShow makes the next successful
 * load open the picker automatically. Calculate checks the input, then sends the amount text, the
 * type id and the configured enterprise, grade, station and user ids to the presenter, and a
 * successful result opens a results dialog.
 */
package cn.elrodex.walker.ui.home.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.home.dialog.CalculationResultsDialog;
import cn.elrodex.walker.ui.home.dialog.ChooseOilDialog;
import cn.elrodex.walker.ui.home.model.OilTypeBean;
import cn.elrodex.walker.ui.home.model.PreFuelCalculatorBean;
import cn.elrodex.walker.ui.home.persenter.RefuelingCalculatorPerrsenter;
import cn.elrodex.walker.ui.home.view.IRefuelingCalculatorView;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class RefuelingCalculatorAct extends BaseMVPActivity<IRefuelingCalculatorView, RefuelingCalculatorPerrsenter>
        implements IRefuelingCalculatorView {

    private TextView tvOil;
    private ChooseOilDialog oilDialog;
    private CalculationResultsDialog resultsDialog;
    /**
     * Trimmed input text, passed to the presenter as a String without being parsed.
     */
    private String orderAmount;
    private EditText totalCost;
    /**
     * Refilled on each successful type load and handed to the picker dialog each time it opens.
     */
    private List<OilTypeBean> infos = new ArrayList<>();
    /**
     * 0 means no oil chosen yet. Calculate refuses any value below 1.
     */
    private int productTypeId = 0;
    /**
     * Set when the user tapped the picker while the list was empty, so getOilTypeSuccess knows to
     * open the picker.
     */
    private boolean isShow = false;

    @Override
    protected RefuelingCalculatorPerrsenter createPresenter() {
        return new RefuelingCalculatorPerrsenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refueling_calculator);
        initView();
        initData();
    }

    private void initView() {
        new TitleView(this, "预加油金额计算器").showBackButton()
                .setBgColor(getResources().getColor(R.color.transparent));
        tvOil = findViewById(R.id.tv_oil);
        totalCost = findViewById(R.id.total_cost);

        findViewById(R.id.ll_oil).setOnClickListener(v -> {
            // With no types cached, the tap requests them again and defers the picker until they
            // arrive, instead of showing an empty picker.
            if (infos == null || infos.size() == 0) {
                isShow = true;
                initData();
                return;
            }
            chooseOilDialog();
        });

        findViewById(R.id.calculate).setOnClickListener(v -> {
            // Trimmed first, so input of only spaces counts as empty and triggers the prompt.
            orderAmount = totalCost.getText().toString().trim();
            if (TextUtils.isEmpty(orderAmount)) {
                ToastUitl.showShort("请输入金额!");
                return;
            }
            if (productTypeId < 1) {
                ToastUitl.showShort("请选择油品!");
                return;
            }
            // Sent only when both an amount and an oil type are set. The answer comes back through
            // getCalculationSuccess or getCalculationFailed.
            appPresenter.prepareRefuelCalculator(this, orderAmount, productTypeId,
                    mConfig.getEnterpriseId(),
                    mConfig.getGradeConfigId(), mConfig.getSelectStationId(),
                    mConfig.getTuyouUserId());
        });
    }

    private void initData() {
        appPresenter.getOilType(this, mConfig.getEnterpriseId());
    }

    private void chooseOilDialog() {
        // Built once. Its callback stores the chosen type's id and shows its name, which is what
        // unblocks calculate.
        if (oilDialog == null) {
            oilDialog = new ChooseOilDialog(this);
            oilDialog.setOnClick(bean -> {
                productTypeId = bean.productTypeId;
                tvOil.setText(bean.productTypeName);
            });
        }
        oilDialog.show();
        // Each opening reloads the dialog from the current infos list.
        oilDialog.dataLoading(infos);
    }

    private void calculationDialog(PreFuelCalculatorBean preFuelCalculatorBean) {
        // Results dialog created once and refilled for every calculation.
        if (resultsDialog == null)
            resultsDialog = new CalculationResultsDialog(this);
        resultsDialog.show();
        resultsDialog.dataLoading(preFuelCalculatorBean);
    }

    @Override
    public void getCalculationSuccess(PreFuelCalculatorBean result) {
        if (result != null) {
            calculationDialog(result);
        } else {
            ToastUitl.showShort("返回数据有误~");
        }
    }

    @Override
    public void getCalculationFailed(String msg) {
        // The server message "数据不存在" is replaced by a toast saying this oil is not sold. Other
        // non-empty messages are shown as they are, and empty ones produce no toast.
        if (TextUtils.equals(msg, "数据不存在")) {
            ToastUitl.showShort("无销售此油品~");
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUitl.showShort(msg);
        }
    }

    @Override
    public void getOilTypeSuccess(List<OilTypeBean> list) {
        // Replaces the cached list rather than appending, so repeated loads do not duplicate
        // types.
        infos.clear();
        infos.addAll(list);
        // Opens the picker only when a tap asked for it, then clears the flag so later loads stay
        // silent.
        if (isShow) {
            chooseOilDialog();
            isShow = false;
        }
    }

    @Override
    public void getOilTypeFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUitl.showShort(msg);
        }
    }
}
