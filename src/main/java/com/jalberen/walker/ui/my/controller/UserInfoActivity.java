/*
 * Shows the signed-in user's profile read-only, switches it into an edit mode, and sends the
 * edited fields to the presenter. Gender and birthday come from wheel pickers, and a new avatar
 * comes from the camera or gallery through a crop step after permission checks. The values start
 * from appComponent and are written into the views by fillUserInfo. The avatar is held as a base64
 * string in avatarBase64, which is empty when no new avatar is pending, and cropParams is shared
 * with CropHelper through getCropParams. The presenter reports back through onSaveSuccess or
 * onSaveFailed, which close the progress dialog that showProgress opened.
 */
package com.jalberen.walker.ui.my.controller;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import com.jalberen.walker.utils.ImageFileUtil;
import com.jalberen.walker.utils.LogUtils;
import com.jalberen.walker.utils.SoftInputUtils;
import com.jalberen.walker.utils.ToastUitl;
import com.jalberen.walker.utils.photo.BottomDialog;
import com.jalberen.walker.utils.photo.CropHandler;
import com.jalberen.walker.utils.photo.CropHelper;
import com.jalberen.walker.utils.photo.CropParams;
import com.jalberen.walker.utils.photo.FileUtils;
import com.jalberen.walker.view.TitleView;
import com.jalberen.walker.view.UIProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.CodeCountDownTimer;
import unnamed.ContextPermissionCompat;
import unnamed.BirthdaySelectListener;
import unnamed.CameraPermissionNegativeListener;
import unnamed.CameraPermissionPositiveListener;
import unnamed.GenderSelectListener;
import unnamed.OptionPicker;
import unnamed.PhotoSourceListener;
import unnamed.RuntimePermissions;
import unnamed.TimePicker;
import unnamed.UserInfoPresenter;
import unnamed.UserInfoView;

/**
 *  用户信息界面
 */
public class UserInfoActivity extends BaseMVPActivity<UserInfoView, UserInfoPresenter> implements UserInfoView, View.OnClickListener, CropHandler {

    /**
     * Tapping it enters edit mode; setEditMode makes it invisible while editing and visible again
     * on leaving.
     */
    public TextView editButton;//修改 -> 取消

    /**
     * addressInput stays disabled in both modes, and signatureInput is neither filled by
     * fillUserInfo nor sent on save.
     */
    public EditText nicknameInput, emailInput, addressInput, signatureInput;//签名,收货地址

    public TextView cancelButton;//取消修改个人信息

    public TextView genderView, birthdayView;//性别,生日

    public TextView countDownView;//获取验证码

    public ImageView genderArrow, birthdayArrow, avatarView;//性别和生日的右箭头,头像

    public Button saveButton;//保存修改

    /**
     * Created in initPickers and started from the tv_count_down click; onDestroy cancels it so it
     * stops ticking once the activity is gone.
     */
    public CountDownTimer countDownTimer;//获取验证码倒计时

    public LinearLayout avatarContainer;//头像布局

    public ViewGroup.LayoutParams containerLayoutParams;//头像大布局容器

    public List<String> genderOptions;//填充性别滚轮

    public OptionPicker genderPicker;//性别滚轮器

    public TimePicker birthdayPicker;//出生日期滚轮

    /**
     * Non-null only while a save is pending: showProgress creates it once, and dismissProgress
     * nulls it so the next save builds a fresh dialog.
     */
    public UIProgressDialog progressDialog;//保存中对话框

    /**
     * Built in initViews, used for the camera and gallery intents, handed to CropHelper through
     * getCropParams, and read by onPhotoCropped for the cropped file's path.
     */
    public CropParams cropParams;

    public String headPath = "";

    /**
     * onRequestPermissionsResult reacts only to this code, so the storage request sent with 101
     * goes no further than the superclass.
     */
    public int permissionRequestCode = 111;

    /**
     * Empty means no new avatar; fillUserInfo and initPickers reset it, and onPhotoCropped fills
     * it with the encoded crop.
     */
    public String avatarBase64;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvEdit:
                setEditMode(true);
                break;
            // Refilling from appComponent before leaving edit mode throws away unsaved edits and
            // the pending avatar.
            case R.id.tv_cancel:
                fillUserInfo();
                setEditMode(false);
                break;
            case R.id.btn_save://保存修改
                // The dialog is shown before the presenter call and is closed only by
                // onSaveSuccess or onSaveFailed.
                if (isInputValid()) {
                    showProgress();
                    presenter.updateUserInfo(appComponent
                            .getUserId(),
                            nicknameInput.getText().toString(),
                            emailInput.getText().toString(),
                            birthdayView.getText().toString(),
                            genderView.getText().toString(),
                            avatarBase64);
                }

                break;
            case R.id.tv_count_down://获取验证码
                countDownTimer.start();
                break;
            // The text and its arrow open the same picker; the keyboard is hidden first so it does
            // not cover the wheel.
            case R.id.tv_gender:
            case R.id.iv_right_gender_arrow:
                SoftInputUtils.hideSoftInput(this);
                genderPicker.show();
                break;
            case R.id.tv_birthday:
            case R.id.iv_right_birthday_arrow:
                SoftInputUtils.hideSoftInput(this);
                birthdayPicker.show();
                break;
            // Only reachable in edit mode, because setEditMode(false) makes the avatar
            // unclickable.
            case R.id.iv_avatar:
                checkCameraPermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_set_layout);
        // initViews must run first, since initPickers calls setEditMode and fillUserInfo on the
        // found views. setOnClickListener also makes a view clickable, so setEditMode(false) must
        // come after the listeners are attached to undo that.
        initViews();
        initPickers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null check covers an activity destroyed before initPickers created the timer.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化选择器
     */
    public final void initPickers() {
        // 初始头像的base64
        avatarBase64 = "";

        //设置编辑模式
        setEditMode(false);
        //填充个人信息
        fillUserInfo();
        //60秒倒计时
        countDownTimer = new CodeCountDownTimer(this, 60300, 1000);
        //性别选择滚轮
        genderOptions = new ArrayList<>();
        genderOptions.add("男");
        genderOptions.add("女");

        // Calendar months are zero-based, so (1930, 0, 1) is 1 January 1930. set leaves the time
        // of day at its current value, and the range ends at the moment the picker is built.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1930, 0, 1);
        Calendar endDate = Calendar.getInstance();
        //默认显示1990/01/01出生日期
        Calendar defaultDate = Calendar.getInstance();
        defaultDate.set(1990, 0, 1);

        OptionPicker.Builder genderBuilder = new OptionPicker.Builder(this, new GenderSelectListener(this));
        genderBuilder.setCyclic(false);
        genderBuilder.setTitleText("请设置您的性别");
        genderPicker = genderBuilder.build();
        genderPicker.setPicker(genderOptions);

        TimePicker.Builder birthdayBuilder = new TimePicker.Builder(this, new BirthdaySelectListener(this));
        birthdayBuilder.setCyclic(false);
        // The six flags choose which picker columns appear; only the first three are turned on.
        birthdayBuilder.setType(new boolean[]{true, true, true, false, false, false});
        birthdayBuilder.setCenterLabel(false);
        birthdayBuilder.setRangeDate(startDate, endDate);
        birthdayBuilder.setDate(defaultDate);

        birthdayBuilder.setTitleText("请选择您的出生日期");
        birthdayPicker = birthdayBuilder.build();
    }

    /**
     * 初始化界面
     */
    public final void initViews() {
        // Titles the screen and shows its back button.
        new TitleView(this, "个人信息").showBackButton();
        editButton = findViewById(R.id.tvEdit);
        editButton.setOnClickListener(this);

        nicknameInput = findViewById(R.id.et_nickname);
        emailInput = findViewById(R.id.et_email);
        cancelButton = findViewById(R.id.tv_cancel);

        genderArrow = findViewById(R.id.iv_right_gender_arrow);
        birthdayArrow = findViewById(R.id.iv_right_birthday_arrow);
        addressInput = findViewById(R.id.et_address);
        signatureInput = findViewById(R.id.et_signature);
        countDownView = findViewById(R.id.tv_count_down);
        genderView = findViewById(R.id.tv_gender);
        birthdayView = findViewById(R.id.tv_birthday);
        avatarContainer = findViewById(R.id.ll_avatar_container);
        saveButton = findViewById(R.id.btn_save);
        avatarView = findViewById(R.id.iv_avatar);

        // The save button and arrows stay inert while hidden, because GONE and INVISIBLE views
        // receive no touches.
        saveButton.setOnClickListener(this);
        genderArrow.setOnClickListener(this);
        birthdayArrow.setOnClickListener(this);

        //添加下划线
        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //去除锯齿
        cancelButton.getPaint().setAntiAlias(true);

        //给TextView添加点击监听
        cancelButton.setOnClickListener(this);
        countDownView.setOnClickListener(this);
        genderView.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        // Captured once here after the views are found.
        containerLayoutParams = avatarContainer.getLayoutParams();
        cropParams = new CropParams();
    }

    @Override
    public void onSaveSuccess() {
        dismissProgress();
        ToastUitl.showShort("修改成功！");
        // On success the activity closes and the caller's screen comes back.
        finish();
    }

    @Override
    public void onSaveFailed(String msg) {
        dismissProgress();
        // The presenter's message is appended right after the prefix with no separator.
        ToastUitl.showShort("修改失败" + msg);
    }

    public final void showProgress() {
        // The guard stops a second dialog from being stacked if save is tapped twice. Making it
        // non-cancelable keeps it up until the presenter answers.
        if (progressDialog == null) {
            progressDialog = UIProgressDialog.createDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        // After dismissing, the field is set to null so showProgress's null check can open a new
        // dialog next time.
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public Object getTargetContext() {
        // The activity itself serves as the context the presenter asks for.
        return this;
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    //填充数据
    public final void fillUserInfo() {
        avatarBase64 = "";
        nicknameInput.setText(appComponent.getNickname());
        emailInput.setText(appComponent.getEmail());
        addressInput.setText(appComponent.getAddress());
        birthdayView.setText(appComponent.getBirthday());
        genderView.setText(appComponent.getGender());
        // An empty stored picture leaves the current avatar image unchanged; any other string is
        // decoded from base64 and shown.
        if (!appComponent.getHeadPicture().equals("")) {
            Bitmap bitmap = ImageFileUtil.stringtoBitmap(appComponent.getHeadPicture());
            avatarView.setImageBitmap(bitmap);
        }
    }

    //请求读写sd卡权限
    public final void requestStoragePermission() {
        // Runtime permissions exist only from API 23 (M); below that, manifest permissions are
        // granted at install, so nothing is requested. The request goes out with code 101 on the
        // first permission not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            for (String permission : mPermissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(mPermissions, 101);
                    return;

                }
            }
        }
    }

    //检查摄像头
    public final void checkCameraPermission() {
        // On API 23+ the runtime permission decides the path: a denied permission triggers a
        // request whose answer arrives in onRequestPermissionsResult. Below M, the camera is
        // probed by opening it instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查是否允许照相机权限
            int permission = ContextPermissionCompat.checkSelfPermission(
                    UserInfoActivity.this, Manifest.permission.CAMERA);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                //没有摄像头照相机
                RuntimePermissions.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.CAMERA},
                        permissionRequestCode);
            } else {
                showPhotoPicker();
            }
        } else {
            if (isCameraAvailable()) {
                showPhotoPicker();
            } else showCameraPermissionDialog();
        }
    }

    //检查摄像头权限
    public static boolean isCameraAvailable() {
        // Any exception from opening the camera or round-tripping its parameters counts as
        // unavailable. Examples are a busy camera, a missing camera, or a permission blocked by
        // the system.
        Camera camera = null;
        boolean isAble = true;
        try {
            // Any failure to open the camera or round-trip its parameters counts as unavailable.
            // Once opened, the camera is released on both the success and the failure path.
            camera = Camera.open();
            Camera.Parameters mParameters = camera.getParameters();
            camera.setParameters(mParameters);
            camera.release();
        } catch (Exception e) {
            isAble = false;
            if (camera != null) camera.release();
        }
        return isAble;
    }

    //给用户提示是否去打开启摄像头权限
    public final void showCameraPermissionDialog() {
        // The two button listeners get this activity so they can act on the user's choice.
        AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this);
        builder.setTitle("照相机权限不可用")
                .setMessage("不开启照相机权限，将不能使用照相机功能")
                .setPositiveButton("立即开启", new CameraPermissionPositiveListener(this))
                .setNegativeButton("取消", new CameraPermissionNegativeListener(this));
        builder.create().show();
    }

    //显示在摄像头和相册之间选择
    public final void showPhotoPicker() {
        // The storage request is only sent, not awaited, so the bottom dialog appears whether or
        // not it is granted.
        requestStoragePermission();
        BottomDialog dialog = new BottomDialog(UserInfoActivity.this);
        dialog.setText1("拍照");
        dialog.setText2("从手机相册选取");
        dialog.setOnConfirmListener(new PhotoSourceListener(this));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 127、128(拍照)、129(相册)为裁剪相关的请求码
        if (requestCode == 127
                || requestCode == 128
                || requestCode == 129) {
            // The result goes to CropHelper together with this activity, which implements the
            // CropHandler callbacks such as onPhotoCropped. Edit mode is then forced on whatever
            // the outcome, so save stays available.
            CropHelper.handleResult(this, requestCode, resultCode, data);
            setEditMode(true);
        }
    }

    /**
     * 设置编辑模式
     *
     * @param isEditMode 是否是编辑模式
     */
    public final void setEditMode(boolean isEditMode) {
        if (isEditMode) {
            nicknameInput.setEnabled(true);
            emailInput.setEnabled(true);
            // The address field is disabled here too, so it can never be edited.
            addressInput.setEnabled(false);
            editButton.setVisibility(View.INVISIBLE);
            genderArrow.setVisibility(View.VISIBLE);
            birthdayArrow.setVisibility(View.VISIBLE);
            genderView.setClickable(true);
            birthdayView.setClickable(true);
            cancelButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            avatarView.setClickable(true);
        } else {
            nicknameInput.setEnabled(false);
            emailInput.setEnabled(false);
            addressInput.setEnabled(false);
            editButton.setVisibility(View.VISIBLE);
            genderArrow.setVisibility(View.INVISIBLE);
            birthdayArrow.setVisibility(View.INVISIBLE);
            genderView.setClickable(false);
            birthdayView.setClickable(false);
            cancelButton.setVisibility(View.INVISIBLE);
            // GONE removes the save button from layout, while the other controls use INVISIBLE and
            // keep their space, so rows do not shift when the mode changes.
            saveButton.setVisibility(View.GONE);
            avatarView.setClickable(false);
        }
    }

    /**
     * 检查输入情况
     *
     * @return 返回 true 验证成功
     */
    public final boolean isInputValid() {

        // Returns true without checking anything, so every save tap reaches the presenter.
        return true;
    }

    /**
     * 裁剪完成回调，更新头像
     */
    @Override
    public void onPhotoCropped(Uri uri) {
        // The path comes from cropParams.src, not from the uri argument.
        headPath = cropParams.src.getPath();
        Log.e("onPhotoCropped() ", "headPath+++++" + headPath);
        // A sample size of 1 keeps full resolution; the file is only re-encoded as JPEG at quality
        // 100 and written back over itself.
        compressAndSaveImage(headPath, 1);

        // Decoded again after the rewrite, so the bitmap reflects the re-encoded file.
        Bitmap bitmap = BitmapFactory.decodeFile(headPath);
        LogUtils.e(bitmap.getByteCount() + "--------------");

        // 头像进行base64,提交后台
        avatarBase64 = ImageFileUtil.bitmaptoString(bitmap);
        // The base64 string is decoded back for display, so the avatar shown is built from the
        // same string that save will send.
        Bitmap bitmap1 = ImageFileUtil.stringtoBitmap(avatarBase64);
        //更新app UI
        avatarView.setImageBitmap(bitmap1);
    }

    @Override
    public void onCropCancel() {

    }

    @Override
    public void onCropFailed(String message) {

    }

    @Override
    public CropParams getCropParams() {
        // CropHelper reads the source, output and intent settings from this shared instance.
        return cropParams;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Android delivers an empty grantResults when the request is interrupted, and that
                // case is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showPhotoPicker();
                } else {
                    showCameraPermissionDialog();
                }
            } else {
                if (isCameraAvailable()) {
                    showPhotoPicker();
                } else showCameraPermissionDialog();

            }
        }
    }

    public void openCamera() {
        // The capture intent writes the photo to cropParams.uri, and its result returns with code
        // 128 to onActivityResult.
        if (FileUtils.isSdCardMounted()) {
            Intent intent = CropHelper.buildCaptureIntent(cropParams.uri);
            startActivityForResult(intent, 128);
        } else {
            Toast.makeText(this, "没有内存卡", Toast.LENGTH_SHORT).show();
        }
    }

    public void openGalleryCrop() {
        // The gallery crop intent is built from the shared cropParams, and its result comes back
        // with code 129.
        Intent intent = CropHelper.buildCropFromGalleryIntent(cropParams);
        startActivityForResult(intent, 129);
    }

    //压缩本地图片
    public static void compressAndSaveImage(String path, int into) {

        // Reads the image at path, decodes it with sample size into, and writes it back to the
        // same path as a quality-100 JPEG.
        File f = new File(path);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode returns null and fills just outWidth and outHeight in options;
        // those values are not read afterwards.
        options.inJustDecodeBounds = true;
        //把获取到的宽高进行预记录
        Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
        //恢复完整解码
        options.inJustDecodeBounds = false;
        // inSampleSize divides each dimension: 2 turns a 4000×3000 image into 2000×1500, a quarter
        // of the pixels, while 1 keeps full size.
        options.inSampleSize = into;//主要是通过inSampleSize的值进行图像尺寸压缩
        bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);

        //把bitmap对象保存到本地指定的目录中

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        FileOutputStream fileOutputStream = null;
        try {
            // Opening the output stream truncates the original file, so the JPEG bytes are
            // prepared in memory first.
            fileOutputStream = new FileOutputStream(new File(path));
            fileOutputStream.write(baos.toByteArray());
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle even when the write or flush throws.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
