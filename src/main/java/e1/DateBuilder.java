package e1;

import mmcalendar.CalendarType;
import mmcalendar.Config;
import mmcalendar.Language;

/** Builds a Config. Both numbers count from 1: language 1 Myanmar, 2 English, 3 Mon, 4 Zawgyi; calendar type 1 English, 2 Gregorian, 3 Julian. */
public final class DateBuilder {
    public final int calendarType;
    public int language;

    public DateBuilder(int calendarType) {
        this.calendarType = calendarType;
    }

    public final Config build() {
        return new Config.Builder().setCalendarType(CalendarType.values()[calendarType - 1]).setLanguage(Language.values()[language - 1]).build();
    }
}
