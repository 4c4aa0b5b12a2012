package android.support.v4.media.session;

import j3.LanguageTable;

import mmcalendar.NumberToStringUtil;

public final class a_2 {
    /** The number in the digits of the table's language. */
    public static String g(int number, LanguageTable table) {
        return NumberToStringUtil.convert(number, table);
    }
}
