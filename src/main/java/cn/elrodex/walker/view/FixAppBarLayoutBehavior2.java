/*
 * Makes a child view of a CoordinatorLayout slide and fade in step with a MySmartRefreshLayout it
 * depends on. CoordinatorLayout calls onDependentViewChanged whenever that layout moves. The first
 * nonzero gap between the dependency's Y and the child's height is kept in deltaY, and each later
 * gap is scaled against it.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class FixAppBarLayoutBehavior2 extends CoordinatorLayout.Behavior<View> {

    private final static String TAG = "AppBarLayoutBehavior";

    public FixAppBarLayoutBehavior2() {
        super();
    }

    public FixAppBarLayoutBehavior2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 依赖的是MySmartRefreshLayout
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child,
            View dependency) {
        return dependency instanceof MySmartRefreshLayout;
    }

    private float deltaY;

    /**
     * 当依赖的MySmartRefreshLayout位置发生改变的时候调用，
     * 根据它的位置来设置child的位移和透明度。
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
            View dependency) {
        // 首次调用时deltaY为0，记录初始距离
        if (deltaY == 0) {
            deltaY = ((dependency.getY() - child.getHeight()));
        }
        if (deltaY == 0) {
            return false;
        }

        // dependency.getY() - child.getHeight()为负时按0处理
        float dy = (dependency.getY() - child.getHeight());
        if (dy < 0) {
            dy = 0;
        }

        // 计算y的位移
        float y = -(dy / deltaY) * child.getHeight();

        // 设置View的相对Y位移
        child.setTranslationY(y);

        // 透明度
        float alpha = 1 - dy / deltaY;

        // 设置透明度
        child.setAlpha(alpha);

        return true;
    }
}
