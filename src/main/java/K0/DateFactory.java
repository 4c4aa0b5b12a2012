package K0;

import E.ConfigHolder;

import j3.LunarDate;

import mmcalendar.MyanmarDateConverter;

public final class DateFactory {
    /** The Myanmar date of a western date, in the current configuration's calendar type. */
    public static LunarDate create(int year, int month, int day) {
        return new LunarDate(MyanmarDateConverter.convert(year, month, day, ConfigHolder.config.getCalendarType(), 0));
    }
}
