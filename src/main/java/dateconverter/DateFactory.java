/*
 * Builds a LunarDate from a western date, reading the calendar type from the shared Config at each
 * call.
 */
package dateconverter;

import mmcalendar.Config;
import mmcalendar.MyanmarDateConverter;

public final class DateFactory {
    /** The Myanmar date of a western date, in the current configuration's calendar type. */
    public static LunarDate create(int year, int month, int day) {
        return new LunarDate(MyanmarDateConverter.convert(year, month, day, Config.get().getCalendarType(), 0));
    }
}
