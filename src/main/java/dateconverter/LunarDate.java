/*
 * The constructor copies year, month, day, moon phase, weekday and month length out of a
 * MyanmarDate. The format methods still ask the wrapped date, so changing a public field does not
 * change what they return.
 */
package dateconverter;

import mmcalendar.MyanmarDate;

/** A Myanmar date. Month 0 is First Waso, 1 Tagu to 12 Tabaung; weekDay 0 is Saturday. */
public final class LunarDate {
    /**
     * Indexed by weekDay, numbered as in the class comment, so 2 gives Monday.
     */
    public static final String[] WEEK_DAYS = {"Saturday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday"};
    public static final String[] LUNAR_PHRASE_PHASES = {"waxing", "full moon", "waning", "new moon"};

    private final MyanmarDate date;
    public int year;
    public int month;
    public int day;
    public int moonPhase;
    public int weekDay;
    public int monthLength;

    public LunarDate(MyanmarDate date) {
        this.date = date;
        this.year = date.getYearInt();
        this.month = date.getMonth();
        this.day = date.getMonthDay();
        this.moonPhase = date.getMoonPhraseInt();
        this.weekDay = date.getWeekDayInt();
        this.monthLength = date.getMonthLength();
    }

    public final String formatFortnightDay(LanguageTable table) {
        return date.getFortnightDay(table);
    }

    public final String formatMonthName(LanguageTable table) {
        return date.getMonthName(table);
    }

    public final String formatDate(LanguageTable table) {
        return date.toString(table);
    }
}
