package cn.elrodex.walker.utils;

public class HtmlUtils {

    /**
     * The text of an HTML fragment: tags removed, non-breaking spaces made plain.
     */
    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ");
    }

    /**
     * Removes the element from the start and end of the text, as often as it repeats there.
     */
    public static String trimFirstAndLastChar(String source, String element) {
        while (!element.isEmpty() && source.startsWith(element)) {
            source = source.substring(element.length());
        }
        while (!element.isEmpty() && source.endsWith(element)) {
            source = source.substring(0, source.length() - element.length());
        }
        return source;
    }
}
