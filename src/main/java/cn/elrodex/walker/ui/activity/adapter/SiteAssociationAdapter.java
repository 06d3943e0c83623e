/*
 * Shows each Pickers item as one text line that joins showName and showConetnt with a full-width
 * colon, inflated from the adapter_site_association layout.
 */
package cn.elrodex.walker.ui.activity.adapter;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.model.Pickers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SiteAssociationAdapter extends BaseQuickAdapter<Pickers, BaseViewHolder> {

    public SiteAssociationAdapter() {
        super(R.layout.adapter_site_association);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pickers item) {
        helper.setText(R.id.content, item.showName + "：" + item.showConetnt);
    }
}
