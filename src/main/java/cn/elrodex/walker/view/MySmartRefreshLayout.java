/*
 * SmartRefreshLayout preset with a classic header and footer and damped, bouncing over-scroll,
 * plus one finish method that routes to refresh or load-more completion.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 类的描述：自定义上拉加载、下拉刷新View
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    public static final int TYPE_FRESH = 0;// 刷新
    public static final int TYPE_LOAD_MORE = 1;// 加载


    public MySmartRefreshLayout(Context context) {
        // Delegates so that init() runs exactly once, through the two-argument constructor.
        this(context, null);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Half-rate drag: a 100 px finger pull shows 50 px of header.
        setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        setEnableOverScrollBounce(true);//是否启用越界回弹
        setReboundDuration(300);//回弹动画时长（毫秒）
        setEnableOverScrollDrag(true);//是否与越界拖动（仿苹果效果）
        setRefreshHeader(new ClassicsHeader(getContext()));
        setRefreshFooter(new ClassicsFooter(getContext()));// 设置代替Footer的布局
        setDisableContentWhenRefresh(false);// 刷新时直接跟随手势，不需要设置回弹距离，不需要等到刷新回弹再处理事件
        setDisableContentWhenLoading(false);
    }

    /**
     * 停止刷新或加载
     *
     * @param type       0刷新 1加载更多
     * @param success    是否成功
     * @param noMoreData 是否没有更多数据
     */
    public void finish(int type, boolean success, boolean noMoreData) {
        // Any type other than 0 or 1 does nothing; noMoreData only affects load-more, which
        // finishes with no delay.
        if (type == TYPE_FRESH) {
            finishRefresh(success);
        } else if (TYPE_LOAD_MORE == type) {
            finishLoadMore(0, success, noMoreData);
        }
    }
}
