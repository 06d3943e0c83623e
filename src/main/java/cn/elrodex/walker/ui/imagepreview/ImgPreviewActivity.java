/*
 * Full-screen pager that previews a list of image URLs and shows a "current of total" counter.
 * startAction puts the URL list and the start index into Intent extras, and onCreate reads them
 * back, makes and tints the status bar, then builds the pager. A page listener keeps the counter
 * in step with swiping, and tapping a photo hides or shows the top bar and status-bar tint
 * together. The shared state is the current position, the URL list and the tint manager.
 */
package cn.elrodex.walker.ui.imagepreview;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.imagepicker.util.Utils;
import cn.elrodex.walker.ui.imagepicker.view.SystemBarTintManager;

import java.util.ArrayList;

public class ImgPreviewActivity extends AppCompatActivity {

    /**
     * Zero-based index of the page shown; the counter displays it plus one.
     */
    private int mCurrentPosition = 0;
    private RelativeLayout content;
    private ViewPager viewpager;
    private ArrayList<String> urls;
    private ImgPrviewAdapter mAdapter;
    private TextView mTitleCount;
    private RelativeLayout topLayout;
    private ImageView btnBack;
    private TextView tvDes;
    /**
     * Created in initStatusBar and also used by the photo-tap handler to change the tint when the
     * top bar is toggled.
     */
    protected SystemBarTintManager tintManager;

    /**
     * The extra keys "urls" and "mCurrentPosition" must match the ones onCreate reads.
     */
    public static void startAction(Activity activity, ArrayList<String> urls, int mCurrentPosition) {
        Intent intent = new Intent(activity, ImgPreviewActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("mCurrentPosition", mCurrentPosition);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_preview);

        urls = getIntent().getStringArrayListExtra("urls");
        // The start index defaults to 0 when the extra is absent.
        mCurrentPosition = getIntent().getIntExtra("mCurrentPosition", 0);

        // initStatusBar runs first so tintManager exists before initViews registers the tap
        // handler that uses it.
        initStatusBar();
        initViews();

    }

    private void initStatusBar() {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19), so older versions keep an opaque
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.c303135);
    }


    private void initViews() {

        content = (RelativeLayout) findViewById(R.id.content);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        tvDes = (TextView) findViewById(R.id.tv_des);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);

        // mTitleCount is the same tv_des view as tvDes; the counter text is written through it.
        mTitleCount = (TextView) findViewById(R.id.tv_des);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        // With a translucent status bar the layout draws beneath it, so the top bar is pushed down
        // by the status-bar height; this happens under the same version check that sets the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
            layoutParams.topMargin = Utils.getStatusHeight(this);
            topLayout.setLayoutParams(layoutParams);
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mAdapter = new ImgPrviewAdapter(this, urls);
        viewpager.setAdapter(mAdapter);
        // Passing false jumps straight to the start page without a scroll animation.
        viewpager.setCurrentItem(mCurrentPosition, false);

        //初始化当前页面的状态
        mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, urls.size()));

        //更新当前预览图片的位置
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                // For example, with 5 URLs and position 2 selected, the string receives 3 and 5.
                mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, urls.size()));

            }
        });

        mAdapter.setPhotoViewClickListener(new ImgPrviewAdapter.PhotoViewClickListener() {
            @Override
            public void OnPhotoTapListener(View view, float v, float v1) {
                // A visible top bar slides out and the status-bar tint is cleared; a hidden one
                // slides back in and the tint is restored.
                if (topLayout.getVisibility() == View.VISIBLE) {
                    topLayout.setAnimation(AnimationUtils.loadAnimation(ImgPreviewActivity.this, R.anim.top_out));
                    topLayout.setVisibility(View.GONE);
                    tintManager.setStatusBarTintResource(0);
                } else {
                    topLayout.setAnimation(AnimationUtils.loadAnimation(ImgPreviewActivity.this, R.anim.top_in));
                    topLayout.setVisibility(View.VISIBLE);
                    tintManager.setStatusBarTintResource(R.color.c303135);
                }
            }
        });
    }

    /**
     * Sets or clears only the translucent-status bit, leaving the window's other flags unchanged,
     * then applies the changed attributes to the window.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
