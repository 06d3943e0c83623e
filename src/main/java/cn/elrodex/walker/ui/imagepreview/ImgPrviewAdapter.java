package cn.elrodex.walker.ui.imagepreview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One page per image url. A tap on an image reports where it fell, as fractions of the image's
 * width and height.
 */
public class ImgPrviewAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final ArrayList<String> mUrls;
    private PhotoViewClickListener listener;

    public ImgPrviewAdapter(Activity activity, ArrayList<String> urls) {
        mActivity = activity;
        mUrls = urls;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(mActivity).load(mUrls.get(position)).into(imageView);
        // A swipe is taken over by the ViewPager (the image gets CANCEL), so UP here is a tap.
        imageView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                listener.OnPhotoTapListener(v, event.getX() / v.getWidth(), event.getY() / v.getHeight());
            }
            return true;
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float v, float v1);
    }
}
