// Stand-in for SmartRefreshLayout's DefaultRefreshFooterCreator.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public interface DefaultRefreshFooterCreator {
    /**
     * Returns ClassicsFooter here, while the library's creator returns any RefreshFooter.
     */
    ClassicsFooter createRefreshFooter(Context context, RefreshLayout layout);
}
