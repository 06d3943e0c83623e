package cn.elrodex.walker.ui.my.license_keyboard;

/**
 * Posted on RxBus when the plate keyboard shows (1) or hides (0).
 */
public class KeyboardEvent {

    private final int keyboardType;

    public KeyboardEvent(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    public int getKeyboardType() {
        return keyboardType;
    }
}
