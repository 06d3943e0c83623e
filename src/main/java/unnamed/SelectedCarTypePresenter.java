package unnamed;

import cn.elrodex.walker.base.BaseMVPPresenter;

/** The car types are local, so this presenter makes no requests. */
public class SelectedCarTypePresenter extends BaseMVPPresenter<SelectedCarTypeView> {
}
