package cn.elrodex.walker.ui.home.model;

/**
 * Base of the rows a choice dialog lists: the text it shows and whether it is the checked one.
 */
public abstract class DialogBaseBean {

    private boolean checked;

    public abstract String showText();

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
