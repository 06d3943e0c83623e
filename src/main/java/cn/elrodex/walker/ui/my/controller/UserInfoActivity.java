/*
 * Shows the user's profile and lets it be edited in place. onCreate binds the views, starts
 * read-only and asks the presenter for the profile; getUserInfoSuccess stores it in userInfo and
 * copies it into the fields. In edit mode the nickname, gender, birthday and avatar can change. A
 * picked image is uploaded at once, and its returned URL is kept in avatarUrl. Saving sends the
 * field texts and avatarUrl; on success upLoadSuccess copies them into mConfig, posts RxBus
 * messages and closes the screen.
 */
package cn.elrodex.walker.ui.my.controller;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.GetUserInfoBean;
import cn.elrodex.walker.model.PicResultBean;
import cn.elrodex.walker.ui.imagepicker.ImagePicker;
import cn.elrodex.walker.ui.imagepicker.bean.ImageItem;
import cn.elrodex.walker.ui.imagepicker.ui.ImageGridActivity;
import cn.elrodex.walker.ui.my.presenter.UserInfoPresenter;
import cn.elrodex.walker.ui.my.view.IUserInfoView;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *  用户信息界面
 */
public class UserInfoActivity extends BaseMVPActivity<IUserInfoView, UserInfoPresenter> implements IUserInfoView, View.OnClickListener {

    public TextView editButton;//修改 -> 取消

    public EditText nicknameInput;

    public TextView cancelButton;//取消修改个人信息

    public TextView genderView, birthdayView;//性别,生日

    public ImageView genderArrow, birthdayArrow, avatarView;//性别和生日的右箭头,头像

    public Button saveButton;//保存修改

    /**
     * Request code of the picker that chooses the new avatar.
     */
    public int pickAvatarRequestCode = 129;

    /**
     * The profile as loaded; cancelling refills the fields from it.
     */
    public GetUserInfoBean userInfo;

    /**
     * Empty until a new avatar is uploaded; fillUserInfo resets it, so cancelling or refilling
     * drops a pending avatar and the save sends "".
     */
    public String avatarUrl = "";


    @Override
    public void onClick(View v) {
        // Gender and birthday each map both the text and its arrow to one case, so either tap
        // opens the same chooser.
        switch (v.getId()) {
            case R.id.tvEdit:
                // Only enables controls; nothing is reloaded when entering edit mode.
                setEditMode(true);
                break;
            case R.id.tv_cancel:
                // Refill before leaving edit mode so unsaved text and the pending avatar are
                // discarded, not kept in hidden fields.
                fillUserInfo();
                setEditMode(false);
                break;
            case R.id.btn_save://保存修改
                // Sends the texts exactly as shown, with no checks, so an empty nickname goes out
                // as an empty string; avatarUrl is empty unless an upload finished since the last
                // fill.
                appPresenter.updateUser(this, mConfig.getUserId(),
                        nicknameInput.getText().toString(),
                        birthdayView.getText().toString(),
                        genderView.getText().toString(),
                        avatarUrl);
                break;
            case R.id.tv_gender:
            case R.id.iv_right_gender_arrow:
                // The chosen label itself becomes the gender text, so saving sends "男" or "女".
                String[] genderOptions = {"男", "女"};
                new AlertDialog.Builder(this).setTitle("请设置您的性别")
                        .setItems(genderOptions, (dialog, which) -> genderView.setText(genderOptions[which]))
                        .show();
                break;
            case R.id.tv_birthday:
            case R.id.iv_right_birthday_arrow:
                showBirthdayPicker();
                break;
            case R.id.iv_avatar:
                // Set before launching, so the grid allows one choice; onActivityResult uses only
                // the first image anyway.
                ImagePicker.getInstance().setSelectLimit(1);
                startActivityForResult(new Intent(this, ImageGridActivity.class), pickAvatarRequestCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_set_layout);
        // initViews must run before setEditMode, which uses the fields it looks up.
        initViews();
        // Starts read-only; the profile request that follows fills the fields once it answers.
        setEditMode(false);
        appPresenter.getUserInfo(mConfig.getEnterpriseId(), mConfig.getPhoneNum(), this);
    }

    /**
     * 生日选择：1930-01-01 至今天，默认 1990-01-01
     */
    public final void showBirthdayPicker() {
        // The listener gets a 0-based month, hence month + 1: picking 5 March 1990 gives year
        // 1990, month 2, day 5 and the text "1990-03-05". The dialog opens on month 0, which is
        // January.
        DatePickerDialog picker = new DatePickerDialog(this, (view, year, month, day) ->
                birthdayView.setText(String.format("%d-%02d-%02d", year, month + 1, day)), 1990, 0, 1);
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so this is 1 January 1930.
        startDate.set(1930, 0, 1);
        picker.getDatePicker().setMinDate(startDate.getTimeInMillis());
        // Today is the upper bound, so a future birthday can't be picked.
        picker.getDatePicker().setMaxDate(System.currentTimeMillis());
        picker.show();
    }

    /**
     * 初始化界面
     */
    public final void initViews() {
        new TitleView(this, "个人信息").showBackButton();
        editButton = findViewById(R.id.tvEdit);
        editButton.setOnClickListener(this);

        nicknameInput = findViewById(R.id.et_nickname);
        cancelButton = findViewById(R.id.tv_cancel);

        genderArrow = findViewById(R.id.iv_right_gender_arrow);
        birthdayArrow = findViewById(R.id.iv_right_birthday_arrow);
        genderView = findViewById(R.id.tv_gender);
        birthdayView = findViewById(R.id.tv_birthday);
        saveButton = findViewById(R.id.btn_save);
        avatarView = findViewById(R.id.iv_avatar);

        // Every id handled in onClick is wired to this activity here or below; a new case there
        // needs a setOnClickListener as well.
        saveButton.setOnClickListener(this);
        genderArrow.setOnClickListener(this);
        birthdayArrow.setOnClickListener(this);

        //添加下划线
        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //去除锯齿
        cancelButton.getPaint().setAntiAlias(true);

        //给TextView添加点击监听
        cancelButton.setOnClickListener(this);
        genderView.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    @Override
    public void upLoadSuccess() {
        // Reads the fields again rather than reusing the values sent, so mConfig gets whatever
        // they show when the answer arrives.
        mConfig.setNickName(nicknameInput.getText().toString());
        mConfig.setBirthday(birthdayView.getText().toString());
        mConfig.setGender(genderView.getText().toString());
        RxBus.getInstance().post(new RxBusMessage(8));
        // An empty avatarUrl means no new avatar since the last fill, so the stored avatar is left
        // alone and only message 8 is posted.
        if (!avatarUrl.equals("")) {
            mConfig.setUserAvatar(avatarUrl);
            RxBus.getInstance().post(new RxBusMessage(6));
        }
        ToastUitl.showShort("修改成功！");
        // Closes the screen once the server accepts the change.
        finish();
    }

    @Override
    public void upLoadFailed(String msg) {
        ToastUitl.showShort("修改失败" + msg);
    }

    @Override
    public void onSetImageSuccess(List<PicResultBean> picResultBeanList) {
        // A null or empty result keeps the previous avatarUrl and picture.
        if (picResultBeanList == null || picResultBeanList.isEmpty()) {
            return;
        }
        // Only the first result is used; its URL is both shown now and kept for the save.
        avatarUrl = picResultBeanList.get(0).picHttpUrl;
        showAvatar(avatarUrl);
    }

    @Override
    public void onSetImageFail(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getUserInfoSuccess(GetUserInfoBean bean) {
        // Stored before filling, since fillUserInfo reads it both here and on cancel.
        userInfo = bean;
        fillUserInfo();
    }

    @Override
    public void getUserInfoFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    //填充数据
    public final void fillUserInfo() {
        avatarUrl = "";
        // Before the profile arrives there is nothing to copy, so the fields keep their current
        // text; avatarUrl is still cleared above.
        if (userInfo == null) {
            return;
        }
        nicknameInput.setText(userInfo.getNickName());
        birthdayView.setText(userInfo.getBirthday());
        genderView.setText(userInfo.getGender());
        showAvatar(userInfo.getUserAvatar());
    }

    private void showAvatar(String url) {
        // Loads the URL with a circle crop; when loading fails, the default header icon is shown
        // instead.
        Glide.with(this)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.icon_user_header))
                .into(avatarView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers 1004 with the chosen images; the first one is uploaded as the avatar.
        if (requestCode == pickAvatarRequestCode && resultCode == 1004 && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && !images.isEmpty()) {
                // Uploads straight away with the user id; onSetImageSuccess or onSetImageFail
                // answers.
                appPresenter.setImageData(this, mConfig.getUserId(), new File(images.get(0).path));
            }
        }
    }

    /**
     * 设置编辑模式
     *
     * @param isEditMode 是否是编辑模式
     */
    public final void setEditMode(boolean isEditMode) {
        // The nickname can be typed only in edit mode.
        nicknameInput.setEnabled(isEditMode);
        // INVISIBLE keeps the edit button's space in the layout; the save button below uses
        // GONE and frees its space.
        editButton.setVisibility(isEditMode ? View.INVISIBLE : View.VISIBLE);
        genderArrow.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
        birthdayArrow.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
        // Outside edit mode these texts ignore taps, and the arrows are hidden, so gender and
        // birthday can't change.
        genderView.setClickable(isEditMode);
        birthdayView.setClickable(isEditMode);
        cancelButton.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
        saveButton.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        // The avatar likewise opens the picker only in edit mode.
        avatarView.setClickable(isEditMode);
    }

}
