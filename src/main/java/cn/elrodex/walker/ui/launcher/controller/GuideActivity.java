/*
 * Three-page introduction shown on the first launch. onCreate inflates three page layouts into a
 * list, hands them to a ViewPager adapter and adds three tappable dots. It then wires moveDots,
 * which slides a highlighted dot across them as the pager scrolls. The dot spacing is measured
 * once after the first layout pass and reaches the page listener through mDistance. The next
 * button shows only on the last page; pressing it routes to login, station binding or the main
 * screen and closes the guide.
 */
package cn.elrodex.walker.ui.launcher.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.transformer.DepthPageTransformer;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.ThemeBean;
import cn.elrodex.walker.ui.launcher.presenter.SplashPresenter;
import cn.elrodex.walker.ui.launcher.view.ISplashView;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.ui.my.controller.BindStationActivity;
import cn.elrodex.walker.ui.my.controller.LoginActivity;
import cn.elrodex.walker.utils.UmTrackUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 引导页
 */
public class GuideActivity extends BaseMVPActivity<ISplashView, SplashPresenter> implements ISplashView, View.OnClickListener {
    private ImageView mLight_dots;
    private ImageView mOne_dot;
    private ImageView mThree_dot;
    private ImageView mTwo_dot;
    private LinearLayout mIn_ll;
    private ViewPager mIn_vp;
    private List<View> mViewList;
    /**
     * Pixel gap between the left edges of the first two dots. It stays 0 until the first global
     * layout, so scroll events before then leave the highlight at the start.
     */
    private int mDistance;
    private Button mBtn_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
        initData();
        // initView and initData must run first: the adapter takes mViewList, and the later steps
        // use the views found in initView.
        mIn_vp.setAdapter(new ViewPagerAdatper(mViewList));
        addDots();
        moveDots();

        //注释pageTransformer这句代码 view的动画效果不显示
        mIn_vp.setPageTransformer(true, new DepthPageTransformer());
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }


    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_guide", "引导页");
    }

    private void moveDots() {
        mLight_dots.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Children 0 and 1 exist because addDots ran before this listener can fire. The
                // difference is one dot step; for example, left edges at 0 and 60 give 60.
                mDistance = mIn_ll.getChildAt(1).getLeft() - mIn_ll.getChildAt(0).getLeft();
                //移除监听 避免重复调用
                mLight_dots.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        //对viewpager设置监听事件 获取当前动画加载到哪一帧
        mIn_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The highlight follows the finger. With mDistance 60, being halfway from page 1
                // to page 2 (position 1, offset 0.5) gives 60 × 1.5 = 90 px.
                float leftMagin = mDistance * (position + positionOffset);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                layoutParams.leftMargin = (int) leftMagin;
                //重新设置view的位置的layoutParams
                mLight_dots.setLayoutParams(layoutParams);

                // Index 2 is the third and last page. The button shows there and hides elsewhere,
                // and both callbacks repeat this check so the state holds during drags and after
                // snaps.
                if (position == 2) {
                    mBtn_next.setVisibility(View.VISIBLE);
                }
                if (position != 2 && mBtn_next.getVisibility() == View.VISIBLE) {
                    mBtn_next.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Snaps the highlight to a whole dot; for example, page 2 with mDistance 60 gives
                // 120 px.
                float leftMagin = mDistance * (position);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                layoutParams.leftMargin = (int) leftMagin;
                //重新设置view的位置的layoutParams
                mLight_dots.setLayoutParams(layoutParams);

                if (position == 2) {
                    mBtn_next.setVisibility(View.VISIBLE);
                }
                if (position != 2 && mBtn_next.getVisibility() == View.VISIBLE) {
                    mBtn_next.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void addDots() {
        mOne_dot = new ImageView(this);
        mOne_dot.setImageResource(R.drawable.gray_dot);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object, with a 40 px right margin, is reused for all three dots, so their
        // spacing is equal.
        p.setMargins(0, 0, 40, 0);
        mIn_ll.addView(mOne_dot, p);

        mTwo_dot = new ImageView(this);
        mTwo_dot.setImageResource(R.drawable.gray_dot);
        mIn_ll.addView(mTwo_dot, p);
        mThree_dot = new ImageView(this);
        mThree_dot.setImageResource(R.drawable.gray_dot);
        mIn_ll.addView(mThree_dot, p);

        // Listeners are attached only after the dots exist; each dot moves the pager to its own
        // page index.
        setClickListener();
    }

    private void setClickListener() {
        mOne_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIn_vp.setCurrentItem(0);
            }
        });
        mTwo_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIn_vp.setCurrentItem(1);
            }
        });
        mThree_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIn_vp.setCurrentItem(2);
            }
        });
    }

    private void initData() {
        mViewList = new ArrayList<>();
        getLayoutInflater();
        LayoutInflater lf = LayoutInflater.from(this);
        // With a null parent, the root layout params in these page layouts are not applied during
        // inflation.
        View guide_one = lf.inflate(R.layout.layout_guide_one, null);
        View guide_two = lf.inflate(R.layout.layout_guide_two, null);
        View guide_three = lf.inflate(R.layout.layout_guide_three, null);

        // Insertion order is page order; moveDots treats index 2 as the last page.
        mViewList.add(guide_one);
        mViewList.add(guide_two);
        mViewList.add(guide_three);
    }

    private void initView() {
        mIn_vp = findViewById(R.id.in_viewpager);
        mIn_ll = findViewById(R.id.in_ll);
        mLight_dots = findViewById(R.id.iv_light_dots);
        mBtn_next = findViewById(R.id.bt_next);
        // The activity itself handles this button in onClick.
        mBtn_next.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                goHome();
                break;
        }
    }

    /**
     * Routing matches SplashActivity.goHome. Logged-in users without a bound station go to
     * binding, bound users go to the main screen, and everyone else goes to login. finish keeps
     * the guide off the back stack.
     */
    private void goHome() {
        if (mConfig.isLogged()) {
            if (!mConfig.isBindStation()) {
                openActivity(BindStationActivity.class);
            } else {
                openActivity(MainActivity.class);
            }
        } else {
            openActivity(LoginActivity.class);
        }
        finish();
    }

    /**
     * ISplashView requires these callbacks, but they do nothing here because this screen makes no
     * presenter calls of its own.
     */
    @Override
    public void onAvailableByVersionSuccess(String date) {

    }

    @Override
    public void getThemeSuccess(ThemeBean bean) {

    }

    @Override
    public void getThemeFailed(String reason) {

    }

    @Override
    public void onError(int status, String msg) {

    }
}
