/*
 * Runs a feedback form that takes a phone number in the title field, a message and up to three
 * pictures, and submits them through FeedbackPresenter. Tapping submit checks login first, then
 * validates the input and disables the button. With no pictures it posts the feedback at once.
 * With pictures it first uploads the files, then posts the feedback with the returned picture ids
 * joined by commas. Picture picking, preview and delete go through ImagePickerAdapter, which posts
 * messages to mHandler. Every success or failure callback re-enables the submit button and closes
 * the loading dialog.
 */
package cn.elrodex.walker.ui.my.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.http.utils.DialogUtils;
import cn.elrodex.walker.model.PicResultBean;
import cn.elrodex.walker.ui.forum.adapter.ImagePickerAdapter;
import cn.elrodex.walker.ui.imagepicker.ImagePicker;
import cn.elrodex.walker.ui.imagepicker.bean.ImageItem;
import cn.elrodex.walker.ui.imagepicker.ui.ImageGridActivity;
import cn.elrodex.walker.ui.imagepicker.ui.ImagePreviewDelActivity;
import cn.elrodex.walker.ui.imagepicker.util.ImagePickerUtil;
import cn.elrodex.walker.ui.my.presenter.FeedbackPresenter;
import cn.elrodex.walker.ui.my.view.IFeedbackView;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.VerifyLoginUtils;
import cn.elrodex.walker.utils.VerifyUtils;
import cn.elrodex.walker.view.CommonToast;
import cn.elrodex.walker.view.ImmersiveView;
import cn.elrodex.walker.view.SpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.FileUtil;

public class FeedbackActivity extends BaseMVPActivity<IFeedbackView, FeedbackPresenter> implements IFeedbackView, View.OnClickListener {

    private ImageView mTopBarLeft = null;
    private TextView mTVTitle = null;
    private EditText mETFeedBackTitle = null;
    private EditText mETFeedBackContent = null;
    private TextView mTVFeedBackContentNum = null;
    private RecyclerView mRVFeedBackImage = null;
    private ImagePickerAdapter mImagePickerAdapter = null;
    private TextView mTVFeedBackSubmit = null;
    private String mFeedBackTitle;
    private String mFeedBackContent;
    private Dialog mLoadingDialog;
    /**
     * Caps the picture count for the adapter, the picker setup and the selection limit. The grid's
     * three columns use a separate literal.
     */
    private int maxImgCount = 3;
    /**
     * 选择图片
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * 预览图片
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * Only builds the explicit intent; the caller must start it.
     */
    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        return intent;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //软键盘 上移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_feedback);
        initView();
        initData();
        // Sets the global picker to the same limit of three pictures that the adapter received in
        // initData.
        ImagePickerUtil.initImagePicker(maxImgCount);
    }

    public void initView(){
        ImmersiveView mImmersiveView = (ImmersiveView) findViewById(R.id.v_immersive_view);
        mImmersiveView.openImmersive(this, 0, false);
        mTopBarLeft = (ImageView) findViewById(R.id.iv_back);
        mTVTitle = (TextView) findViewById(R.id.tv_title);
        mETFeedBackTitle = (EditText) findViewById(R.id.et_feed_back_title);
        mETFeedBackContent = (EditText) findViewById(R.id.et_feed_back_content);
        mTVFeedBackContentNum = (TextView) findViewById(R.id.tv_feed_back_content_num);
        mRVFeedBackImage = (RecyclerView) findViewById(R.id.rv_feed_back_image);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        mRVFeedBackImage.addItemDecoration(new SpacesItemDecoration(5));
        mRVFeedBackImage.setLayoutManager(linearLayoutManager);
        mRVFeedBackImage.setHasFixedSize(true);
        mTVFeedBackSubmit = (TextView) findViewById(R.id.tv_feed_back_submit);
        // textWatcher is a field initializer, so it already exists when the view setup registers
        // it.
        mETFeedBackContent.addTextChangedListener(textWatcher);
        mTopBarLeft.setOnClickListener(this);
        mTVFeedBackSubmit.setOnClickListener(this);
    }

    protected void initData() {
        mTVTitle.setText("反馈内容");
        //图片选择
        mImagePickerAdapter = new ImagePickerAdapter(this, maxImgCount, mHandler);
        mRVFeedBackImage.setAdapter(mImagePickerAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_feed_back_submit:
                // mConfig comes from the base class. If no one is logged in, the login flow starts
                // first, and a successful login runs the same submit path.
                if (mConfig != null && mConfig.isLogged()) {
                    sendFeedBack();
                } else {
                    VerifyLoginUtils verifyLoginUtils = new VerifyLoginUtils();
                    verifyLoginUtils.startLogin(this, new VerifyLoginUtils.OnLoginResultListener() {
                        @Override
                        public void loginSuccess() {
                            sendFeedBack();
                        }

                        @Override
                        public void loginCancel() {
                            Toast.makeText(FeedbackActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure. The title must be non-empty after
     * trimming, exactly 11 characters long, and accepted by VerifyUtils.isPhoneNumber; then the
     * content must be non-empty. For example, "1380013800" (10 characters) stops at the length
     * check.
     */
    private void sendFeedBack() {
        mFeedBackTitle = mETFeedBackTitle.getText().toString().trim();
        if (TextUtils.isEmpty(mFeedBackTitle)) {
            CommonToast.getInstance().showToast("请输入联系电话~");
            return;
        }
        if (mFeedBackTitle.length() != 11) {
            ToastUitl.showShort("请输入正确的手机号");
            return;
        }
        if(!VerifyUtils.isPhoneNumber(mFeedBackTitle)){
            ToastUitl.showShort("请输入正确的手机号");
            return;
        }
        mFeedBackContent = mETFeedBackContent.getText().toString().trim();
        if (TextUtils.isEmpty(mFeedBackContent)) {
            CommonToast.getInstance().showToast("请输入反馈内容~");
            return;
        }
        if (mImagePickerAdapter == null) return;

        // The button is dimmed and disabled before any network call, so a double tap cannot post
        // twice. The presenter callbacks below restore it.
        showLoading();
        mTVFeedBackSubmit.setEnabled(false);
        mTVFeedBackSubmit.setAlpha(0.3f);

        // With zero pictures the upload step is skipped and feedBack gets null ids. Otherwise the
        // ids arrive later in onSetImageSuccess.
        if (mImagePickerAdapter.getImageCount() == 0) {
            feedBack(null);
        } else {
            setImage();
        }
    }

    private void setImage() {
        if (mImagePickerAdapter == null) return;
        // The adapter hands back the selected pictures as files. These are uploaded for the
        // current user, and the result comes back through onSetImageSuccess or onSetImageFail.
        mImagePickerAdapter.getFileData(new ImagePickerAdapter.OnGetFileDataListener() {
            @Override
            public void onItemClick(List<File> fileList) {
                if (fileList == null) return;
                appPresenter.setImageData(mConfig.getUserId(), fileList, false);
            }
        });
    }

    private void feedBack(String strPicIds) {
        if (mConfig == null) return;
        // The title and content fields hold the values that sendFeedBack validated and trimmed.
        appPresenter.setFeedback(mConfig.getUserId(), mFeedBackTitle, mFeedBackContent, strPicIds, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces nothing: it adds its items to the adapter. A preview result
        // replaces the adapter's list with the items that survived the preview screen.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                mImagePickerAdapter.addData(images);
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                mImagePickerAdapter.updateData(images);
            }
        }
    }

    @Override
    public void onSetImageSuccess(List<PicResultBean> data) {
        // Builds a comma-separated id list and skips null entries. For example, ids 7, null and 9
        // give "7,9". If every entry is null, the string is empty rather than null. An empty or
        // null result list sends null ids.
        if (data != null && data.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < data.size(); i++) {
                PicResultBean picResultBean = data.get(i);
                if (picResultBean == null) continue;
                if (TextUtils.isEmpty(stringBuffer)) {
                    stringBuffer.append(picResultBean.id);
                } else {
                    stringBuffer.append(",");
                    stringBuffer.append(picResultBean.id);
                }
            }
            feedBack(stringBuffer.toString());
        } else {
            feedBack(null);
        }
    }

    @Override
    public void onSetImageFail(String msg) {
        // Restores the button and closes the dialog so the user can retry. Any ids uploaded so far
        // are discarded.
        mTVFeedBackSubmit.setEnabled(true);
        mTVFeedBackSubmit.setAlpha(1f);
        cancelLoading();
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSetFeedbackSuccess() {
        mTVFeedBackSubmit.setEnabled(true);
        mTVFeedBackSubmit.setAlpha(1f);
        cancelLoading();
        // Deletes the directory that FileUtil.getPhotoFileDir reports, then closes the screen.
        String dirPath = FileUtil.getPhotoFileDir().getAbsolutePath();
        FileUtil.deleteDirectory(dirPath);
        ToastUitl.show("反馈内容提交成功",1);
        finish();
    }

    @Override
    public void onSetFeedbackFailed(String msg) {
        mTVFeedBackSubmit.setEnabled(true);
        mTVFeedBackSubmit.setAlpha(1f);
        cancelLoading();
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current length over 500. For example, 12 characters shows "12/500".
            mTVFeedBackContentNum.setText(s.length() + "/500");
        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapter sends 1000 to ask for a delete confirmation and 2000 for a tap on a
            // cell. Both carry the cell index under "position".
            switch (msg.what) {
                case 1000:
                    int position = msg.getData().getInt("position");
                    showDeleteDialog(position);
                    break;
                case 2000:
                    int position1 = msg.getData().getInt("position");
                    try {
                        // An index past the end of the image list throws, so the catch branch
                        // handles taps that land past the last picture. A picture with a null path
                        // does nothing.
                        if (mImagePickerAdapter.getImages().get(position1).path != null) {
                            Intent intentPreview = new Intent(FeedbackActivity.this, ImagePreviewDelActivity.class);
                            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mImagePickerAdapter.getImages());
                            intentPreview.putExtra("selected_image_position", position1);
                            intentPreview.putExtra("extra_from_items", true);
                            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                        }
                    }catch (Exception e){
                        // Limits the picker to the remaining slots. For example, with one picture
                        // chosen, 3 − 1 = 2 more can be picked.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - mImagePickerAdapter.getImageCount());
                        Intent intent = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                    }

                    break;
            }
        }
    };

    private void showDeleteDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("要删除这张照片吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the position captured when the dialog was built. The negative button has no
                // listener and only dismisses.
                mImagePickerAdapter.removeItem(position);
            }
        });
        builder.show();
    }

    private void showLoading() {
        // Creates the dialog once and reuses it on later submits.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(this, "请稍后");
        }
        mLoadingDialog.show();
    }

    private void cancelLoading() {
        // Does nothing if loading was never shown.
        if (mLoadingDialog == null) return;
        mLoadingDialog.cancel();
    }

}
