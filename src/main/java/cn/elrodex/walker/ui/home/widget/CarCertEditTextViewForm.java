/*
 * Builds one text-input row of a vehicle-certification form and keeps the caller's form item in
 * step with what is typed. The constructor stores its arguments, then initView inflates the row
 * and appends it to the given LinearLayout, and initData fills in the title and hint. Every edit
 * is written into the shared form item and reported to the listener. When the item's sort value is
 * 0, the row is prefilled with carNo.
 */
package cn.elrodex.walker.ui.home.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.model.CertifiedInfoPage;

/**
 * =========================================
 * <p>
 * 功    能：车辆认证- 普通文本框（文字输入）
 * <p>
 * =========================================
 */

public class CarCertEditTextViewForm {

    private View mView;

    private Context mContext;

    private CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO;

    //标题
    private TextView tvName;
    //说明
    private EditText etContent;

    private LinearLayout linearLayout;

    private CarCertEditTextViewListener carCertNormalTextViewListener;

    private String carNo;

    /**
     * The fields must be assigned before initView and initData run, because both read the context,
     * container, form item and carNo.
     */
    public CarCertEditTextViewForm(Context context,String carNo,LinearLayout ll,CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO,
                                   CarCertEditTextViewListener carCertNormalTextViewListener){
        this.mContext = context;
        this.certifiedAttendFormListDTO = certifiedAttendFormListDTO;
        this.carCertNormalTextViewListener = carCertNormalTextViewListener;
        this.linearLayout = ll;
        this.carNo = carNo;
        initView();
        initData();
    }

    private void initView(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflating with a null parent ignores the layout root's own size attributes, so the width
        // and height come only from the params built above and passed to addView.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_carcert_edittext_view,null);

        tvName = mView.findViewById(R.id.tv_name);
        etContent = mView.findViewById(R.id.et_content);

        linearLayout.addView(mView,params);
    }

    private void initData(){
        tvName.setText(certifiedAttendFormListDTO.getFormTitle());
        // The watcher is attached before the optional prefill below, so setting carNo already
        // stores it in the item and calls the listener once during construction.
        etContent.addTextChangedListener(textWatcher);
        etContent.setHint("请输入" + certifiedAttendFormListDTO.getFormTitle());

        if (certifiedAttendFormListDTO.getFormSort() == 0){
            etContent.setText(carNo);
        }
    }


    /**
     *  模板内容编辑监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The item is updated before the callback, so the listener always receives an item
            // holding the current full text, even when that text is empty.
            certifiedAttendFormListDTO.setFormContent(s.toString());
            carCertNormalTextViewListener.onCarCertNormalTextViewFinish(certifiedAttendFormListDTO);
        }
    };

}
