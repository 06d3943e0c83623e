// Stands in for androidx.fragment (FragmentManager).
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the fragments of an activity (or of a parent fragment) and moves them to its state.
 */
public class FragmentManager {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final FragmentActivity mActivity;
    private final Fragment mParent;
    private final List<Fragment> mAdded = new ArrayList<>();
    private final List<FragmentTransaction> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    FragmentActivity host() {
        return mParent != null ? mParent.mHost : mActivity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mFragmentId == id) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    public boolean executePendingTransactions() {
        boolean any = !mPending.isEmpty();
        while (!mPending.isEmpty()) {
            mPending.remove(0).execute();
        }
        return any;
    }

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        mHandler.post(this::executePendingTransactions);
    }

    void add(Fragment f) {
        f.mAdded = true;
        // A fragment added twice is kept once here without error; androidx throws
        // IllegalStateException for a fragment already added.
        if (!mAdded.contains(f)) {
            mAdded.add(f);
        }
        moveToState(f, mState);
    }

    void remove(Fragment f) {
        mAdded.remove(f);
        f.mAdded = false;
        moveToState(f, Fragment.INITIALIZING);
    }

    void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) {
            return;
        }
        f.mHidden = hidden;
        if (f.mView != null) {
            f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        f.onHiddenChanged(hidden);
    }

    /** The host (activity or parent fragment) reached state; its fragments follow. */
    void dispatchState(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToState(f, state);
        }
    }

    /** A <fragment> tag of a layout: the fragment is made and its view returned to the inflater. */
    View inflateFragment(View parent, AttributeSet attrs) {
        String name = attrs.getAttributeValue(ANDROID_NS, "name");
        if (name == null) {
            name = attrs.getAttributeValue(null, "class");
        }
        // Nothing checks that an id, a tag or a parent with an id is present; androidx throws
        // IllegalArgumentException when all three are missing.
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        Fragment f;
        try {
            // Always makes a new fragment; androidx first looks for one with this id or tag,
            // reuses it, and throws if that one is already in a layout.
            f = (Fragment) Class.forName(name, true, mActivity.getClassLoader()).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate fragment " + name, e);
        }
        f.mFromLayout = true;
        f.mFragmentId = id;
        f.mContainer = (ViewGroup) parent;
        f.mTag = attrs.getAttributeValue(ANDROID_NS, "tag");
        f.mAdded = true;
        mAdded.add(f);
        moveToState(f, Fragment.CREATED);
        createView(f);
        if (f.mView == null) {
            throw new IllegalStateException("Fragment " + name + " did not create a view.");
        }
        if (id != View.NO_ID) {
            f.mView.setId(id);
        }
        moveToState(f, mState);
        return f.mView;
    }

    private void createView(Fragment f) {
        if (f.mContainer == null && f.mContainerId != 0) {
            View root = mParent != null ? mParent.mView : null;
            View found = root != null ? root.findViewById(f.mContainerId) : host().findViewById(f.mContainerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                        + " for fragment " + f);
            }
            f.mContainer = (ViewGroup) found;
        }
        f.mView = f.onCreateView(host().getLayoutInflater(), f.mContainer, null);
        if (f.mView != null) {
            if (f.mContainer != null && !f.mFromLayout) {
                f.mContainer.addView(f.mView);
            }
            if (f.mHidden) {
                f.mView.setVisibility(View.GONE);
            }
            f.onViewCreated(f.mView, null);
        }
    }

    private void moveToState(Fragment f, int target) {
        if (!f.mAdded) {
            target = Fragment.INITIALIZING;
        }
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = host();
                    f.onAttach(f.mHost);
                    // Null here, and so in onCreateView and onActivityCreated; androidx passes the
                    // saved state when it restores a fragment.
                    f.onCreate(null);
                    break;
                case Fragment.CREATED:
                    if (f.mView == null) {
                        createView(f);
                    }
                    f.onActivityCreated(null);
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onStart();
                    break;
                case Fragment.STARTED:
                    f.onResume();
                    break;
            }
            f.mState++;
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState);
            }
        }
        while (f.mState > target) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState - 1);
            }
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.onStop();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onDestroyView();
                    if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                    }
                    f.mView = null;
                    f.mContainer = null;
                    break;
                case Fragment.CREATED:
                    f.onDestroy();
                    f.onDetach();
                    f.mHost = null;
                    break;
            }
            f.mState--;
        }
    }
}
