// Stand-in for SmartRefreshLayout's RefreshLayout: the layout as its listeners and creators see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Background, then text colour of the header and footer. */
    void setPrimaryColorsId(int... colorIds);
}
