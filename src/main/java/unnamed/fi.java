// The bundled androidx FragmentTransaction under the shrunk name com.alvoria uses.
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class fi extends FragmentTransaction {

    public fi(FragmentManager manager) {
        super(manager);
    }

    /** add */
    public fi a(int containerViewId, Fragment fragment) {
        add(containerViewId, fragment);
        return this;
    }

    /** hide */
    public fi c(Fragment fragment) {
        hide(fragment);
        return this;
    }

    /** show */
    public fi d(Fragment fragment) {
        show(fragment);
        return this;
    }

    /** commit */
    public int a() {
        return commit();
    }
}
