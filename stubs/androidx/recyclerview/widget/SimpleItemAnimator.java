// Stands in for androidx.recyclerview (SimpleItemAnimator).
package androidx.recyclerview.widget;

/**
 * The default item animator. Rows here change without animation, so there is nothing to turn off.
 */
public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
    }
}
