package cn.elrodex.walker.utils;

import android.icu.text.Transliterator;

public class PinyinUtils {

    /**
     * Chinese characters turned into toneless pinyin, run together, e.g. "北京" gives "beijing";
     * other characters stay as they are.
     */
    public static String getPingYin(String text) {
        return Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text).replace(" ", "");
    }
}
