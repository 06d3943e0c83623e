/*
 * maskName emits a * for each character but the last, then that character, so "abc" gives "**c";
 * null or empty input throws there, which needsMask rules out.
 */
package unnamed;

/** Hides a payee's name but its last character. */
public class NameMaskUtils {

    public static boolean needsMask(String name) {
        return name != null && name.length() > 1;
    }

    public static String maskName(String name) {
        StringBuilder masked = new StringBuilder();
        for (int i = 1; i < name.length(); i++) {
            masked.append('*');
        }
        return masked.append(name.charAt(name.length() - 1)).toString();
    }

    public static String mask(String name) {
        return maskName(name);
    }
}
