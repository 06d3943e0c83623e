package unnamed;

import cn.elrodex.walker.base.IBaseView;

/** The car type screen: its types are local, so it gets no results. */
public interface SelectedCarTypeView extends IBaseView {
}
