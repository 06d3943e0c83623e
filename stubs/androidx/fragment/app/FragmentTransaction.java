// Stands in for androidx.fragment (FragmentTransaction).
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes to a FragmentManager's fragments, run together when committed.
 */
public class FragmentTransaction {

    final FragmentManager mManager;
    private final List<Runnable> mOps = new ArrayList<>();

    protected FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        mOps.add(() -> {
            fragment.mContainerId = containerViewId;
            fragment.mFragmentId = containerViewId;
            mManager.add(fragment);
        });
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        mOps.add(() -> {
            fragment.mTag = tag;
            mManager.add(fragment);
        });
        return this;
    }

    /** Adds into a container the pager adapters hand over. */
    FragmentTransaction add(ViewGroup container, Fragment fragment) {
        mOps.add(() -> {
            fragment.mContainer = container;
            fragment.mContainerId = container.getId();
            fragment.mFragmentId = container.getId();
            mManager.add(fragment);
        });
        return this;
    }

    FragmentTransaction remove(Fragment fragment) {
        mOps.add(() -> mManager.remove(fragment));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(() -> mManager.setHidden(fragment, true));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(() -> mManager.setHidden(fragment, false));
        return this;
    }

    public int commit() {
        // A second commit is not refused here; androidx throws IllegalStateException.
        mManager.enqueue(this);
        // Always 0; androidx returns a negative number for a transaction not added to the back
        // stack.
        return 0;
    }

    void commitNow() {
        execute();
    }

    void execute() {
        for (Runnable op : mOps) {
            op.run();
        }
        mOps.clear();
    }
}
