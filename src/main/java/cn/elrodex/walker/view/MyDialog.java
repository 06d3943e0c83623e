/*
 * Base for full-screen dialogs that back presses and outside taps cannot dismiss; subclasses bind
 * the inflated layout in onBindView and supply next. A loading dialog (isLoading true) is shown
 * via showLoding, which starts an Rx timer ticking three times, two seconds apart. Each tick
 * rotates a container edge-on, then a posted SwapViews hides one panel, shows the other and
 * rotates it back flat; completion calls next and dismisses. flipCard separately alternates two
 * inflated animator sets between a front and back image until stopLoading sets isStop.
 */
package cn.elrodex.walker.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elrodex.walker.R;
import cn.elrodex.walker.view.anim.Rotate3d;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public  abstract class MyDialog extends Dialog {
    private int mAnimationStyle = R.style.dialog_fade_animStyle;
    private int mGravity = Gravity.CENTER;
    protected Window mWindow;
    private AnimatorSet mLeftInSet;
    private AnimatorSet mRightOutSet;
    private boolean mIsShowBack;
    protected View contentView;
    private ImageView iv_back;
    private ImageView iv_pront;
    protected Context mContext;
    private Disposable disposable;

    /**
     * Set by stopLoading and cleared by showLoding; while true, flipCard returns at once.
     */
    private boolean isStop = false;
    private int number = 0;



    // ------------------------------------------------翻转View
    private LinearLayout oneView,twoView;
    private FrameLayout containerView;
    private  int DURATION_TIME =500;
    private float depthZ = 300;

    protected abstract void onBindView(View view);
    protected abstract void next();

    /**
     * onBindView runs inside this constructor, before a subclass's own field initializers and
     * constructor body, so overrides must not depend on them.
     */
    public MyDialog(Context context, int layoutId) {
        super(context);
        mContext = context;
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        onBindView(contentView);
        setting();
    }

    /**
     * isLoading true also finds the container and both panels that applyRotation and SwapViews
     * use.
     */
    public MyDialog(Context context, int layoutId,boolean isLoading) {
        super(context);
        mContext = context;
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        onBindView(contentView);
        setting();
        if(isLoading){
            loadingViewInit();
        }
    }

    /**
     * Read only in show(), so changes made while the dialog is showing apply from the next show().
     */
    public void setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    /**
     * Background color 0 is fully transparent, and the window fills the screen both ways.
     */
    private void setting() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mWindow = this.getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show() {
        mWindow.setWindowAnimations(mAnimationStyle);
        mWindow.setGravity(mGravity);
        super.show();
    }

// -----------------------------------------------------------------------------------------------

    // ------------------------------------------------3d动画

    private void setAnimators() {
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.anim_in);
        mRightOutSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        mLeftInSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    private void setCameraDistance() {
        // Camera distance is 16000 times the screen density, e.g. 32000 at density 2.0; the
        // farther camera keeps the turning images from looking stretched.
        iv_back = contentView.findViewById(R.id.iv_back_loading);
        iv_pront = contentView.findViewById(R.id.iv_front_loading);
        int distance = 16000;
        float scale = mContext.getResources().getDisplayMetrics().density * distance;
        iv_back.setCameraDistance(scale);
        iv_pront.setCameraDistance(scale);
    }

    public void flipCard() {
        if(isStop){
            return;
        }
        // mRightOutSet being null marks the first flip; the images and both sets are set up once
        // here and only retargeted afterwards.
        if (mRightOutSet == null) {
            setCameraDistance();
            setAnimators();
        }
        number ++;
        // From front-up, the front plays the out set and the back plays the in set; the flag then
        // flips so the next call swaps the roles.
        if (!mIsShowBack) {
            mRightOutSet.setTarget(iv_pront);
            mLeftInSet.setTarget(iv_back);
            mRightOutSet.start();
            mLeftInSet.start();
            mIsShowBack = true;
        } else {
            mRightOutSet.setTarget(iv_back);
            mLeftInSet.setTarget(iv_pront);
            mRightOutSet.start();
            mLeftInSet.start();
            mIsShowBack = false;
        }
    }
    public void showLoding(){
        // Clearing isStop lets flipCard work again after an earlier stopLoading.
        isStop = false;
        number = 0;
        show();
        loading();
    }

    public void stopLoading(){
        // Disposing ends further ticks, so the timer's completion, and with it next() and
        // dismiss(), never runs; a rotation already started still finishes.
        isStop = true;
        number = 0;
        if(disposable !=null){
            disposable.dispose();
        }
    }

    private void loading() {
        // Emits 0, 1 and 2 at 0 s, 2 s and 4 s, then completes; values are observed on the main
        // thread because they start view animations.
        disposable = Flowable.intervalRange(0, 3, 0,
                2, TimeUnit.SECONDS)//设置0延迟，每隔两秒一次，一共3次
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .doOnNext(aLong -> {
                    // Every tick passes tag 1, so each ends with twoView shown and oneView gone.
                    applyRotation(1, 0, 90);
                }).doOnComplete(() -> {
                    // next() runs while the dialog is still showing, before dismiss().
                    next();
                    dismiss();
                }).subscribe();
    }


    private void loadingViewInit(){
        containerView = contentView.findViewById(R.id.container_view);
        oneView = contentView.findViewById(R.id.lin1);
        twoView = contentView.findViewById(R.id.lin2);
    }

    /**
     * First half of a swap: the pivot is the container's laid-out centre, e.g. (150, 100) for a
     * 300 x 200 px container; the tag travels through DisplayNextView to choose the panel shown
     * next.
     */
    private void applyRotation(int tag, float start, float end) {
        // 计算出控件的中心点
        final float centerX = containerView.getWidth() / 2.0f;
        final float centerY = containerView.getHeight() / 2.0f;
        final Rotate3d rotation = new Rotate3d(start, end, centerX, centerY, depthZ, true);
        rotation.setDuration(DURATION_TIME);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new MyDialog.DisplayNextView(tag));
        containerView.startAnimation(rotation);
    }


    /**
     * Fires when the container is edge-on; posting SwapViews defers the visibility change and the
     * second rotation until this callback has returned.
     */
    private final class DisplayNextView implements Animation.AnimationListener {
        private final int tag;
        private DisplayNextView(int tag) {
            this.tag = tag;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            containerView.post(new MyDialog.SwapViews(tag ));
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    private final class SwapViews implements Runnable {
        private final int tag;

        public SwapViews(int position) {
            this.tag = position;
        }

        /**
         * Tag 0 brings oneView in from 90 degrees and tag 1 brings twoView in from -90; other tags
         * do nothing.
         */
        public void run() {
            if (tag == 0 ) {
                showView(tag,oneView, twoView, 90, 0);
            }
            else if (tag == 1) {
                showView(tag,twoView, oneView, -90, 0);
            }
        }
    }


    /**
     *
     * @param tag
     * @param showView
     * @param hiddenView
     * @param start_jd  这是旋转时起始位置
     * @param end_jd    这是旋转到终点时的位置
     */
    private void showView(int tag,LinearLayout showView, LinearLayout hiddenView, int start_jd, int end_jd) {
        float centerX = showView.getWidth() / 2.0f;
        float centerY = showView.getHeight() / 2.0f;
        // A GONE panel has zero size; measure(0, 0) passes UNSPECIFIED specs, so the panel reports
        // its natural size for the pivot.
        if (centerX == 0 || centerY == 0) {
            showView.measure(0, 0);
            centerX = showView.getMeasuredWidth() / 2.0f;
            centerY = showView.getMeasuredHeight() / 2.0f;
        }
        hiddenView.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
        // 构建3D旋转动画对象，从start_jd旋转到end_jd
        Rotate3d rotation = new Rotate3d(start_jd, end_jd, centerX, centerY, depthZ, false);
        rotation.setDuration(DURATION_TIME);
        rotation.setInterpolator(new DecelerateInterpolator());

        containerView.startAnimation(rotation);
    }

// -----------------------------------------------------------------------------------------------

}
