package cn.elrodex.walker.utils;

public class RegexMatchesUtils {

    /**
     * 6 to 16 letters and digits, with at least one of each.
     */
    public static boolean isPwd(String pwd) {
        return pwd.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");
    }
}
