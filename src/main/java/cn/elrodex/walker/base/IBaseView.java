package cn.elrodex.walker.base;

/**
 * Marker for the screens' view interfaces.
 */
public interface IBaseView {
}
