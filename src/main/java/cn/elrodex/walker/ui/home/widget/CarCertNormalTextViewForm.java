/*
 * Shows one read-only row of a vehicle-certification form as a title and value joined by a colon.
 * The constructor stores the context, container and form item, then inflates the row, appends it
 * to the container and sets its text once. The text is not refreshed afterwards, so later changes
 * to the item are not shown by this row.
 */
package cn.elrodex.walker.ui.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.model.CertifiedInfoPage;

/**
 * =========================================
 * <p>
 * 功    能：车辆认证- 普通文本框
 * <p>
 * =========================================
 */
public class CarCertNormalTextViewForm {

    private View mView;

    private Context mContext;

    private CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO;

    //说明
    private TextView tv_upload_explain;


    private LinearLayout linearLayout;

    public CarCertNormalTextViewForm(Context context,LinearLayout ll,CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO){
        this.mContext = context;
        this.certifiedAttendFormListDTO = certifiedAttendFormListDTO;
        this.linearLayout = ll;
        initView();
        initData();
    }

    private void initView(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_carcert_normaltext_view,null);

        tv_upload_explain = mView.findViewById(R.id.tv_upload_explain);

        // The row is appended at the end of the container, so rows appear in the order their forms
        // are constructed.
        linearLayout.addView(mView,params);
    }

    private void initData(){
        // Uses a full-width colon, so title "A" and content "B" show as "A：B"; a null content is
        // concatenated as the text "null".
        tv_upload_explain.setText(certifiedAttendFormListDTO.getFormTitle() + "："+ certifiedAttendFormListDTO.getFormContent());

    }

}
