/*
 * Runs a vehicle certification form. The screen takes a CertifiedList from its launch intent,
 * clears the app's pictures directory, and asks the presenter for the certification page. When the
 * page arrives, it fills the benefit rows and builds one widget per form item into ll_upload. An
 * image item goes through a camera permission check, then a camera-or-album choice, a JPG copy of
 * the result, and an upload; the returned path is written back into that item. Submitting checks
 * the first item as a plate number, saves the examine request, then fetches the result and opens
 * the result screen.
 */
package cn.elrodex.walker.ui.home.controller;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.loader.content.CursorLoader;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.home.model.CarCertResult;
import cn.elrodex.walker.ui.home.model.CertifiedExamine;
import cn.elrodex.walker.ui.home.model.CertifiedInfoPage;
import cn.elrodex.walker.ui.home.model.CertifiedList;
import cn.elrodex.walker.ui.home.model.UploadImage;
import cn.elrodex.walker.ui.home.persenter.CarCertUploadPresenter;
import cn.elrodex.walker.ui.home.view.ICarCertUploadView;
import cn.elrodex.walker.ui.home.widget.CarCertEditTextViewForm;
import cn.elrodex.walker.ui.home.widget.CarCertEditTextViewListener;
import cn.elrodex.walker.ui.home.widget.CarCertNormalTextViewForm;
import cn.elrodex.walker.ui.home.widget.CarCertUploadImageViewForm;
import cn.elrodex.walker.ui.home.widget.CarCertUploadImageViewListener;
import cn.elrodex.walker.utils.ClickUtils;
import cn.elrodex.walker.utils.CommonUtils;
import cn.elrodex.walker.utils.PicUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.photo.BottomDialog;
import cn.elrodex.walker.view.TitleView;

import com.pisgah.common.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * Serves as the presenter's view, receiving the success and failure callbacks, and as the click
 * listener for the submit button.
 */
public class CarCertUploadActivity extends BaseMVPActivity<ICarCertUploadView, CarCertUploadPresenter> implements ICarCertUploadView, View.OnClickListener {
    private TitleView titleView;
    private CertifiedList certifiedList;
    private CertifiedInfoPage certifiedInfoPage;

    private TextView tv_gas_equity, tv_diesel_equity, tv_recharge_equity, tv_activity_equity, tv_station_equity, tv_superposition_equity;
    /**
     * These three rows are shown or hidden by whether the matching benefit text on the page is
     * empty; the other three text views are always filled.
     */
    private LinearLayout ll_gas_equity, ll_diesel_equity, ll_recharge_equity;
    private Button btn_carcert_submit;
    private LinearLayout ll_upload;
    private int type;


    /**
     * Holds the loaded page's form items and stays null until the page arrives; items are replaced
     * in place as edits finish and uploads succeed, and the first item is treated as the plate
     * number.
     */
    private List<CertifiedInfoPage.CertifiedAttendFormListDTO> certifiedAttendFormListDTOList;

    /**
     * Stores the list under the key "certifiedList", the same key initData reads back, so the two
     * must stay in step.
     */
    public static void openActivity(final Context context, CertifiedList certifiedList) {
        Intent intent = new Intent(context, CarCertUploadActivity.class);
        intent.putExtra("certifiedList", certifiedList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carcert_upload);
        // The views must exist before initData, because the page callback it triggers writes into
        // them.
        initView();
        initData();
        UMCustomEvents();
    }

    /**
     * Umeng统计
     */
    public void UMCustomEvents() {
    }

    private void initView() {
        titleView = new TitleView(this, "车辆认证").showBackButton();
        titleView.setBgColor(getResources().getColor(R.color.white));
        tv_gas_equity = (TextView) findViewById(R.id.tv_gas_equity);
        tv_diesel_equity = (TextView) findViewById(R.id.tv_diesel_equity);
        tv_recharge_equity = (TextView) findViewById(R.id.tv_recharge_equity);
        tv_activity_equity = (TextView) findViewById(R.id.tv_activity_equity);
        tv_station_equity = (TextView) findViewById(R.id.tv_station_equity);
        tv_superposition_equity = (TextView) findViewById(R.id.tv_superposition_equity);
        ll_gas_equity = (LinearLayout) findViewById(R.id.ll_gas_equity);
        ll_diesel_equity = (LinearLayout) findViewById(R.id.ll_diesel_equity);
        ll_recharge_equity = (LinearLayout) findViewById(R.id.ll_recharge_equity);
        btn_carcert_submit = (Button) findViewById(R.id.btn_carcert_submit);
        btn_carcert_submit.setOnClickListener(this);
        ll_upload = (LinearLayout) findViewById(R.id.ll_upload);
    }

    private void initData() {
        // The extra must be present, which openActivity ensures; the page request below reads the
        // config id from it.
        certifiedList = (CertifiedList) getIntent().getSerializableExtra("certifiedList");
        // Hands the pictures directory that createImageFile writes into to PicUtils.deleteFile
        // before any new capture starts.
        deletePicturesFiles();
        appPresenter.getCarCertifiedInfoPage(CarCertUploadActivity.this, certifiedList.getCertifiedConfigId());
    }


    private void deletePicturesFiles() {
        File storePic = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        PicUtils.deleteFile(storePic);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that come too close together, so a double tap cannot send the save request
        // twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.btn_carcert_submit) { //提交
            // Requires the page to have loaded with at least one form item; the first item's
            // content is the plate number checked by CommonUtils.isCarNo.
            CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO = certifiedAttendFormListDTOList.stream().findFirst().get();
            if (!CommonUtils.isCarNo(certifiedAttendFormListDTO.getFormContent())) {
                ToastUitl.showShort("请输入正确的车牌号！");
                return;
            }
            // On success, saveCarCertifiedExamineSuccess chains the result query.
            appPresenter.saveCarCertifiedExamine(CarCertUploadActivity.this, getCertifiedExamine());
        }
    }

    /**
     * Builds the save request from three sources: the plate comes from the first form item, the
     * config id and name come from the loaded page, and the phone, station and user ids come from
     * mConfig. It adds one value entry for each form item.
     */
    private CertifiedExamine getCertifiedExamine() {
        CertifiedExamine certifiedExamine = new CertifiedExamine();
        List<CertifiedExamine.CertifiedFormValueParamListDTO> certifiedFormValueParamList = getCertifiedFormValueParamList();
        CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO = certifiedAttendFormListDTOList.stream().findFirst().get();
        certifiedExamine.setCarNo(certifiedAttendFormListDTO.getFormContent());
        certifiedExamine.setCertifiedConfigId(certifiedInfoPage.getCertifiedConfigId());
        certifiedExamine.setCertifiedName(certifiedInfoPage.getCertifiedName());
        certifiedExamine.setPhoneNumber(mConfig.getPhoneNum());
        certifiedExamine.setStationId(mConfig.getSelectStationId());
        certifiedExamine.setUserId(mConfig.getTuyouUserId());
        certifiedExamine.setCertifiedFormValueParamList(certifiedFormValueParamList);
        return certifiedExamine;
    }

    /**
     * Copies each item's id, content, sort, title and type into a request entry, keeping the list
     * order.
     */
    private List<CertifiedExamine.CertifiedFormValueParamListDTO> getCertifiedFormValueParamList() {
        List<CertifiedExamine.CertifiedFormValueParamListDTO> certifiedFormValueParamList = new ArrayList<>();
        certifiedAttendFormListDTOList.forEach(new Consumer<CertifiedInfoPage.CertifiedAttendFormListDTO>() {
            @Override
            public void accept(CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO) {
                CertifiedExamine.CertifiedFormValueParamListDTO certifiedFormValueParamListDTO = new CertifiedExamine.CertifiedFormValueParamListDTO();
                certifiedFormValueParamListDTO.setCertifiedAttendFormId(certifiedAttendFormListDTO.getCertifiedAttendFormId());
                certifiedFormValueParamListDTO.setFormContent(certifiedAttendFormListDTO.getFormContent());
                certifiedFormValueParamListDTO.setFormSort(certifiedAttendFormListDTO.getFormSort());
                certifiedFormValueParamListDTO.setFormTitle(certifiedAttendFormListDTO.getFormTitle());
                certifiedFormValueParamListDTO.setFormType(certifiedAttendFormListDTO.getFormType());
                certifiedFormValueParamList.add(certifiedFormValueParamListDTO);
            }
        });
        return certifiedFormValueParamList;
    }

    @Override
    protected CarCertUploadPresenter createPresenter() {
        return new CarCertUploadPresenter();
    }

    /**
     * Records the local path so that uploadImageSuccess can show the picture on the form that
     * asked for it; the upload itself uses mConfig.getUserId().
     */
    private void setImageData(String filePath) {
        currentFilePath = filePath;
        File file = new File(filePath);
        appPresenter.uploadImageData(CarCertUploadActivity.this,mConfig.getUserId(), file);
    }

    /**
     * The pending image target: it is set when an upload button is pressed and read in
     * uploadImageSuccess, so only the most recently started pick is tracked.
     */
    private CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO;
    private CarCertUploadImageViewForm carCertUploadImageViewForm;
    private String currentFilePath;

    /**
     * On API 29 and above, the camera writes to a MediaStore URI; below that, it writes to a file
     * in the app's pictures directory.
     */
    private boolean isAndroidQ = android.os.Build.VERSION.SDK_INT >= 29;

    /**
     * Remembers which item and widget started the pick, then checks the camera permission: by a
     * runtime check on API 23 and above, or by opening the camera below that.
     */
    private void turnOnCameraPermissions(CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO, CarCertUploadImageViewForm carCertUploadImageViewForm) {
        this.certifiedAttendFormListDTO = certifiedAttendFormListDTO;
        this.carCertUploadImageViewForm = carCertUploadImageViewForm;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCreamPermission = ContextCompat.checkSelfPermission(CarCertUploadActivity.this, android.Manifest.permission.CAMERA);
            if (checkCreamPermission != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives in onRequestPermissionsResult under REQUEST_CODE_ASK_CAMERA,
                // which reopens the chooser or the settings dialog.
                ActivityCompat.requestPermissions(CarCertUploadActivity.this, new String[]{android.Manifest.permission.CAMERA}, REQUEST_CODE_ASK_CAMERA);
            } else {
                headClicked();
            }
        } else {
//            当系统为6.0以下的时候 通过打开相机判断权限
            if (isHaveCameraPermission()) {
                headClicked();

            } else {
//                当禁止权限的时候 调用openAppDetails()方法开启APP权限设置
                openAppDetails();
            }
        }
    }

    /**
     * 判断相机权限
     */
    public static boolean isHaveCameraPermission() {
        // Treats any exception from opening the camera or setting its parameters as missing
        // permission; the camera is released on both paths.
        boolean isHave = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
            mCamera.release();
        } catch (Exception e) {
            isHave = false;
            if (mCamera != null) mCamera.release();
        }
        return isHave;
    }

    /**
     * Offers a jump to this app's system settings page or a cancel; neither choice touches the
     * pending image target.
     */
    private void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarCertUploadActivity.this);
        builder.setTitle("照相机权限不可用").setMessage("不开启照相机权限，将不能使用照相机功能").setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            //            意图跳到APP应用权限设置管理界面
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent sysIntent = new Intent();
                sysIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" scheme with this app's package name points the settings screen at
                // this app.
                Uri uri = Uri.parse("package:" + getPackageName());
                sysIntent.setData(uri);
                startActivityForResult(sysIntent, JUMP_TO_SETTING);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        });
        builder.create().show();
    }

    public static final int JUMP_TO_SETTING = 105;
    /**
     * Kept apart from the camera and album request codes, so each result goes to its own handler.
     */
    private int REQUEST_CODE_ASK_CAMERA = 111;


    /**
     * Set only on the file path used below API 29; the result handler reads it on that path.
     */
    private String mCameraImagePath;
    /**
     * Used to resolve the capture path on API 29 and above; an album result overwrites it with the
     * picked URI.
     */
    private Uri mCameraUri;


    /**
     * 选择图片来源
     */
    private void headClicked() {
        // Asks for storage write access without waiting for the answer; the chooser is shown
        // either way.
        setPermission();
        final BottomDialog dialog = new BottomDialog(CarCertUploadActivity.this);
        dialog.setText1("拍照上传");
        dialog.setText2("从相册上传");
        dialog.setOnConfirmListener(new BottomDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int type) {
                // Choice 0 opens the camera and choice 1 opens the album; any other value does
                // nothing.
                if (type == 0) {
                    getImageFromCamera();//拍照
                } else if (type == 1) {
                    getImageFromAlbum();//相册
                }
            }
        });
        dialog.show();
    }


    public void getImageFromCamera() {
        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (getImageByCamera.resolveActivity(getPackageManager()) != null) {
            Uri uri = null;
            if (isAndroidQ) {
                uri = createImageUri();
            } else {
                File imageFile = createImageFile();
                if (imageFile != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //AndroidNougat内容使用一个content:// URI而不是file:// URI
                        uri = FileProvider.getUriForFile(this, "cn.jiangsu.refuel.fileprovider", imageFile);
                    } else {
                        uri = Uri.fromFile(imageFile);
                    }
                    //保存照片路径
                    mCameraImagePath = imageFile.getAbsolutePath();
                }
            }
            //保存照片Uri
            mCameraUri = uri;
            // A null URI, from a failed insert or an unmounted directory, means the camera is
            // never launched and no message is shown.
            if (uri != null) {
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The grant flags let the camera app write to, and read, the content URI.
                getImageByCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(getImageByCamera, Hand_By_Camera_CODE);
                return;
            }
        }
    }


    /**
     * 创建图片uri
     *
     * @return
     */
    private Uri createImageUri() {
        // Uses external storage when it is mounted and internal storage otherwise; a null result
        // from insert leaves getImageFromCamera with no URI.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }


    private File createImageFile() {
        // The pattern yyyyMMdd_HHmmss gives one name per second, so two calls within the same
        // second return the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = timeStamp + ".jpg";
        File storeDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storeDirectory.exists()) storeDirectory.mkdir();
        File tempFile = new File(storeDirectory, imageFileName);
        // Returns null when the file's storage is not mounted; callers treat null as "no space".
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }

    /**
     * The picked image comes back in onActivityResult under Hand_By_Album_CODE.
     */
    public void getImageFromAlbum() {
        Intent getImageByalbum = new Intent(Intent.ACTION_PICK);
        getImageByalbum.setType("image/*");
        startActivityForResult(getImageByalbum, Hand_By_Album_CODE);
    }


    //拍照标识
    private static final int Hand_By_Camera_CODE = 0x80;
    /**
     * Distinct from each other and from the permission and settings codes, so onActivityResult can
     * tell camera results from album results.
     */
    private static final int Hand_By_Album_CODE = 0x81;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, from the camera, the album or the settings screen, shows the
        // cancel toast and does nothing else.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Hand_By_Camera_CODE:
                    // On API 29 and above, the MediaStore URI is resolved to a file path; below
                    // that, the path saved before the capture is used.
                    if (isAndroidQ) {
                        String cameraPath = mCameraUri == null ? null : getAbsoluteImagePath(mCameraUri);
                        if (cameraPath == null) {
                            ToastUitl.showShort("图片获取失败！");
                            break;
                        }
                        final File file = new File(cameraPath);   //这是本机的图片路径
                        onPhotoCropped(file);
                    } else {
                        if (mCameraImagePath == null) {
                            ToastUitl.showShort("图片获取失败！");
                            break;
                        }
                        File file = new File(mCameraImagePath);
                        onPhotoCropped(file);
                    }
                    break;
                case Hand_By_Album_CODE:
                    if (data != null) {
                        // The album URI replaces the stored camera URI, so a later camera result
                        // on API 29 and above will not see the album URI only if a new capture
                        // sets it again.
                        mCameraUri = data.getData();
                        String albumPath = mCameraUri == null ? null : getAbsoluteImagePath(mCameraUri);
                        if (albumPath == null) {
                            ToastUitl.showShort("图片获取失败！");
                            break;
                        }
                        final File file = new File(albumPath);   //这是本机的图片路径
                        onPhotoCropped(file);
                    }
                    break;
            }
        } else {
            Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
            return;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on the camera request; the storage request from setPermission arrives here too
        // and is ignored.
        if (requestCode == REQUEST_CODE_ASK_CAMERA) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A denied or empty result, such as an interrupted request with no entries, opens
                // the settings dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    headClicked();
                } else {
                    openAppDetails();
                }
            } else {
                if (isHaveCameraPermission()) {
                    headClicked();

                } else {
                    openAppDetails();
                }

            }

        }
    }

    /**
     * 转换为JPG并上传
     *
     * @param file
     */
    public void onPhotoCropped(File file) {
        // Always uploads a fresh JPG copy made in the pictures directory, never the source file
        // itself.
        Log.e("onPhotoCropped", "原始路径=====" + file.getAbsolutePath());
        File jpgFile = createImageFile();
        if (jpgFile != null) {
            String sourcePath = file.getAbsolutePath();
            String targetPath = jpgFile.getAbsolutePath();
            PicUtils.convertToJpg(sourcePath, targetPath);
            Log.e("onPhotoCropped", "JPG转换路径=====" + targetPath);
            setImageData(targetPath);
        } else {
            ToastUitl.showShort("没有照片存储空间！");
        }
    }

    /**
     * 图片压缩
     *
     * @param originFile
     */
    public static void compress(File originFile, int size/*裁剪的比例*/) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inJustDecodeBounds = false;
        options.inSampleSize = size;
        //根据原图生成裁剪后的图
        Bitmap resultBitmap = BitmapFactory.decodeFile(originFile.getAbsolutePath(), options);
        //根据指定路径输出图片
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
        try (FileOutputStream fos = new FileOutputStream(originFile)) {
            fos.write(bos.toByteArray());
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 权限设置
     */
    private void setPermission() {
        // On API 23 and above, asks for WRITE_EXTERNAL_STORAGE if it is missing; the request is
        // made once, for the whole array, at the first permission not granted.
        if (Build.VERSION.SDK_INT >= 23) {
            int REQUEST_CODE_CONTACT = 101;
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            for (String str : permissions) {
                if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, REQUEST_CODE_CONTACT);
                    return;
                }
            }
        }
    }


    /**
     * Reads the MediaStore DATA column on the calling thread. If anything fails, including a null
     * cursor or an empty result, it falls back to uri.getPath(). A null DATA value is returned as
     * null, and the callers then show the failure toast.
     */
    public String getAbsoluteImagePath(Uri uri) {
        System.out.println(uri);
        String[] proj = {MediaStore.Images.Media.DATA};
        // 通过多媒体数据库查询图片
        CursorLoader loader = new CursorLoader(this, uri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            // 获得图片路径列的索引值
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // 将光标移至开头 ，这个很重要，不小心很容易引起越界
            cursor.moveToFirst();
            // 最后根据索引值获取图片路径
            String path = cursor.getString(column_index);
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    /** converts image to string */
    public static String img_base64(String path) {
        String imgBase64 = "";
        if (path.startsWith("http"))
            return path;
        try {
            File file = new File(path);
            byte[] content = new byte[(int) file.length()];
            FileInputStream finputstream = new FileInputStream(file);
            finputstream.read(content);
            finputstream.close();
            imgBase64 = Base64.encode(content);
            return imgBase64;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgBase64;
    }

    /**
     * Same as the path overload, but without the "http" passthrough.
     */
    public static String img_base64(File file) {
        String imgBase64 = "";
        try {
            byte[] content = new byte[(int) file.length()];
            FileInputStream finputstream = new FileInputStream(file);
            finputstream.read(content);
            finputstream.close();
            imgBase64 = Base64.encode(content);
            return imgBase64;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgBase64;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getCarCertifiedInfoPageSuccess(CertifiedInfoPage data) {
        if (data == null) {
            ToastUitl.showShort("服务器返回数据异常！");
            return;
        }
        if (!TextUtils.isEmpty(data.getGasEquity())) {
            ll_gas_equity.setVisibility(View.VISIBLE);
            tv_gas_equity.setText(data.getGasEquity());
        } else {
            ll_gas_equity.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getDieselEquity())) {
            ll_diesel_equity.setVisibility(View.VISIBLE);
            tv_diesel_equity.setText(data.getDieselEquity());
        } else {
            ll_diesel_equity.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getRechargeEquity())) {
            ll_recharge_equity.setVisibility(View.VISIBLE);
            tv_recharge_equity.setText(data.getRechargeEquity());
        } else {
            ll_recharge_equity.setVisibility(View.GONE);
        }

        tv_activity_equity.setText(data.getActivityEquity());
        tv_station_equity.setText(data.getStationEquity());
        tv_superposition_equity.setText(data.getSuperpositionEquity());

        // Building the form comes last, after the benefit rows, and is skipped if the page had no
        // items.
        initFormListData(data);
    }

    /**
     * Stores the page and its items, then adds widgets to ll_upload in list order: type 1 is an
     * editable field, type 2 an image upload and type 3 read-only text. Items of other types get
     * no widget but still count toward the submit button and the request.
     */
    protected void initFormListData(CertifiedInfoPage data) {
        certifiedInfoPage = data;
        certifiedAttendFormListDTOList = data.getCertifiedAttendFormList();
        if (certifiedAttendFormListDTOList != null && certifiedAttendFormListDTOList.size() > 0) {
            certifiedAttendFormListDTOList.forEach(new Consumer<CertifiedInfoPage.CertifiedAttendFormListDTO>() {
                @Override
                public void accept(CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO) {
                    switch (certifiedAttendFormListDTO.getFormType()) {
                        case 1:
                            initCarCertEditTextViewForm(certifiedAttendFormListDTO);
                            break;
                        case 2:
                            initCarCertUploadImageViewForm(certifiedAttendFormListDTO);
                            break;
                        case 3:
                            initCarCertNormalTextViewForm(certifiedAttendFormListDTO);
                            break;
                    }
                }
            });
        }
    }

    void initCarCertUploadImageViewForm(CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO) {
        // The widget's upload button sends its own item and widget back, so
        // turnOnCameraPermissions knows which target to fill.
        new CarCertUploadImageViewForm(CarCertUploadActivity.this, ll_upload, certifiedAttendFormListDTO, new CarCertUploadImageViewListener() {
            @Override
            public void onUploadButtonClick(CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormDTO, CarCertUploadImageViewForm carCertUploadImageViewForm) {
                turnOnCameraPermissions(certifiedAttendFormDTO, carCertUploadImageViewForm);
            }
        });
    }

    private void initCarCertEditTextViewForm(CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO) {
        // Prefills the field from mConfig.getCarNo(). When editing finishes, it finds the slot of
        // the item captured when this widget was built, puts the edited item there, and rechecks
        // the submit button.
        new CarCertEditTextViewForm(CarCertUploadActivity.this, mConfig.getCarNo(), ll_upload, certifiedAttendFormListDTO, new CarCertEditTextViewListener() {
            @Override
            public void onCarCertNormalTextViewFinish(CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormDTO) {
                int index = certifiedAttendFormListDTOList.indexOf(certifiedAttendFormListDTO);
                certifiedAttendFormListDTOList.set(index, certifiedAttendFormDTO);
                setSubmitButtonStatus();
            }
        });
    }

    private void initCarCertNormalTextViewForm(CertifiedInfoPage.CertifiedAttendFormListDTO certifiedAttendFormListDTO) {
        new CarCertNormalTextViewForm(CarCertUploadActivity.this, ll_upload, certifiedAttendFormListDTO);
    }

    @Override
    public void getCarCertifiedInfoPageFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void saveCarCertifiedExamineSuccess() {
        // Saving succeeded, so the result is queried by station, user and enterprise id before
        // leaving.
        appPresenter.getCarCertResult(CarCertUploadActivity.this,mConfig.getSelectStationId(),mConfig.getTuyouUserId(),mConfig.getEnterpriseId());
    }

    @Override
    public void saveCarCertifiedExamineFailed(String msg) {
        ToastUitl.showShort(msg);
    }


    @Override
    public void uploadImageSuccess(UploadImage data) {
        if (data != null) {
            int index = certifiedAttendFormListDTOList.indexOf(certifiedAttendFormListDTO);
            certifiedAttendFormListDTO.setFormContent(data.getFullPath());
            certifiedAttendFormListDTOList.set(index, certifiedAttendFormListDTO);

            carCertUploadImageViewForm.setImageBackground(currentFilePath);
        }
        setSubmitButtonStatus();
    }

    @Override
    public void uploadImageFail(String msg) {
        ToastUitl.showShort(msg);
    }

    private void setSubmitButtonStatus() {
        // Counts the items whose content is still empty. For example, three items with one empty
        // give a count of 1, which disables the button; it is enabled only at 0.
        long count = certifiedAttendFormListDTOList.stream().filter(item -> item.getFormContent().isEmpty()).count();
        if (count > 0) {
            btn_carcert_submit.setEnabled(false);
        } else {
            btn_carcert_submit.setEnabled(true);
        }
    }

    @Override
    public void getCarCertResultSuccess(CarCertResult data) {
        // Opens the result screen and finishes this one, so going back does not return to the
        // form.
        CarCertResultActivity.openActivity(CarCertUploadActivity.this,data);
        finish();

    }

    @Override
    public void getCarCertResultFailed(String msg) {
        ToastUitl.showShort(msg);
    }
}
