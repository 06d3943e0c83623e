// Stand-in for SmartRefreshLayout's DefaultRefreshHeaderCreator.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public interface DefaultRefreshHeaderCreator {
    /**
     * Returns ClassicsHeader here, while the library's creator returns any RefreshHeader.
     */
    ClassicsHeader createRefreshHeader(Context context, RefreshLayout layout);
}
