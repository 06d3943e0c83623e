/*
 * Adds an image-upload row to a vehicle-certification form: a title, an area that can show the
 * chosen picture, and an upload button. The constructor stores its arguments, inflates the row,
 * wires the button and appends the row to the container, then sets the title. A button click hands
 * both the form item and this form object to the listener, so the listener can later call
 * setImageBackground on the same row to show a picture file.
 */
package cn.elrodex.walker.ui.home.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.model.CertifiedInfoPage;

/**
 * =========================================
 * <p>
 * 功    能：车辆认证- 图片上传
 * <p>
 * =========================================
 */

public class CarCertUploadImageViewForm implements View.OnClickListener {

    private View mView;

    private Context mContext;

    private CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO;

    //说明
    private TextView tv_picture_upload;
    //上传按钮
    private Button btn_picture_upload;

    private LinearLayout linearLayout;

    private LinearLayout ll_picture_upload;

    private CarCertUploadImageViewListener carCertUploadImageViewListener;

    /**
     * The listener must be set before initView, because initView registers the click handler that
     * forwards to it.
     */
    public CarCertUploadImageViewForm(Context context, LinearLayout ll, CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO,CarCertUploadImageViewListener carCertUploadImageViewListener){
        this.mContext = context;
        this.certifiedAttendFormListDTO = certifiedAttendFormListDTO;
        this.linearLayout = ll;

        this.carCertUploadImageViewListener = carCertUploadImageViewListener;

        initView();
        initData();
    }

    private void initView(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_carcert_uploadimage_view,null);

        tv_picture_upload = mView.findViewById(R.id.tv_picture_upload);
        ll_picture_upload = mView.findViewById(R.id.ll_picture_upload);
        btn_picture_upload = mView.findViewById(R.id.btn_picture_upload);

        btn_picture_upload.setOnClickListener(this);

        linearLayout.addView(mView,params);
    }

    @Override
    public void onClick(View v) {
        // Only the upload button has this object as its click handler, so the default branch does
        // nothing.
        switch (v.getId()){
            case R.id.btn_picture_upload:
                carCertUploadImageViewListener.onUploadButtonClick(certifiedAttendFormListDTO,this);
                break;
            default:break;
        }
    }


    private void initData(){

        tv_picture_upload.setText(certifiedAttendFormListDTO.getFormTitle());

    }

    /**
     * 设置上传图片的背景
     * @param picfile
     */
    public void setImageBackground(String picfile){
        // Drawable.createFromPath returns null when the path is null or the file cannot be
        // decoded, and passing null to setBackground removes any previous background.
        Drawable drawable = Drawable.createFromPath(picfile);
        ll_picture_upload.setBackground(drawable);
    }
}
