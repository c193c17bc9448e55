package com.hikvision.common.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Pinyin of Chinese text.
 */
public class Cn2Spell {

    /** The first letter of each character's pinyin, lower case ("宣城市" gives "xcs"); other characters stay. */
    public static String getPinYinFirstLetter(String chinese) {
        StringBuilder letters = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            letters.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        return letters.toString();
    }
}
