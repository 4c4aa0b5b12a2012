/*
 * Answers calls on the "myanmar_dateconverter" method channel with calendar data taken from
 * LunarDate. A call carrying "lang" replaces the default calendar Config with one for that
 * language. Otherwise a call carrying "dateString" in the form "year-month-day" is turned into a
 * LunarDate by DateFactory, and the requested field is sent back, mostly translated through
 * LanguageTable.instance. Most handlers also leave their date in converter; getMonthDays builds
 * its dates locally instead.
 */
package dateconverter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mmcalendar.CalendarType;
import mmcalendar.Config;
import mmcalendar.Language;
import mmcalendar.NumberToStringUtil;

public class DateConverterPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Created in onAttachedToEngine; onDetachedFromEngine only clears its handler.
     */
    public MethodChannel channel;
    /**
     * Set by loadDate, getHolidays and getAstra before it is read in the same call.
     */
    public LunarDate converter;

    /**
     * Splits "dateString" on '-' and parses the parts as year, month and day, in that order. A
     * missing argument, fewer than three parts or a non-numeric part throws out of onMethodCall,
     * because only getMonthDays catches exceptions.
     */
    public final void loadDate(MethodCall call) {
        String dateString = call.argument("dateString");
        String[] parts = dateString.split("-");
        converter = DateFactory.create(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "myanmar_dateconverter");
        // Routes every call on this channel to onMethodCall.
        channel.setMethodCallHandler(this);
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }

    /**
     * Each path sends one reply through result. An exception thrown outside getMonthDays
     * propagates out of this method instead of producing a reply.
     */
    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Each code selects its language. An unknown code answers false and leaves the calendar's
        // configuration unchanged.
        if (call.hasArgument("lang")) {
            String lang = call.argument("lang");
            // A "lang" key present with a null value makes this string switch throw a
            // NullPointerException.
            switch (lang) {
                case "en":
                    // Every branch sets the Gregorian calendar type, so only the language differs
                    // between them.
                    Config.Builder builder = new Config.Builder().setCalendarType(CalendarType.GREGORIAN);
                    builder.setLanguage(Language.ENGLISH);
                    Config.initDefault(builder.build());
                    result.success(true);
                    break;
                case "mm":
                    builder = new Config.Builder().setCalendarType(CalendarType.GREGORIAN);
                    builder.setLanguage(Language.MYANMAR);
                    Config.initDefault(builder.build());
                    result.success(true);
                    break;
                case "mon":
                    builder = new Config.Builder().setCalendarType(CalendarType.GREGORIAN);
                    builder.setLanguage(Language.MON);
                    Config.initDefault(builder.build());
                    result.success(true);
                    break;
                case "zg":
                    builder = new Config.Builder().setCalendarType(CalendarType.GREGORIAN);
                    builder.setLanguage(Language.ZAWGYI);
                    Config.initDefault(builder.build());
                    result.success(true);
                    break;
                default:
                    result.success(false);
            }
            // A call that also carries "dateString" gets this reply only.
        } else if (call.hasArgument("dateString")) {
            // Dispatches on the method name. Every case needs a parsable dateString, and any name
            // not listed answers notImplemented.
            switch (call.method) {
                case "getWeekDay":
                    loadDate(call);
                    // weekDay indexes WEEK_DAYS directly, and the label is translated before it is
                    // returned.
                    result.success(LanguageTable.instance.translate(LunarDate.WEEK_DAYS[converter.weekDay]));
                    break;
                case "getHolidays":
                    String dateString = call.argument("dateString");
                    String[] parts = dateString.split("-");
                    // Parses dateString the same way loadDate does, and also stores the result in
                    // converter.
                    LunarDate calendar = DateFactory.create(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                    converter = calendar;
                    int holidayYear = calendar.year;
                    int holidayMonth = calendar.month;
                    int holidayDay = calendar.day;
                    int holidayMoonPhase = calendar.moonPhase;
                    ArrayList<String> list = new ArrayList<>();
                    // Only the first matching rule applies, so a date yields at most two names
                    // (the month 9, day 1 pair) and an empty list when nothing matches. For
                    // example, month 5 with moonPhase 1 gives only Metta Day, even on day 10.
                    if (holidayYear >= 1309 && holidayMonth == 11 && holidayDay == 16) {
                        list.add("Mon National Day");
                    } else if (holidayMonth == 9 && holidayDay == 1) {
                        list.add("Shan New Year Day");
                        // The year thresholds here and below gate names by the calendar year; for
                        // example, month 9, day 1 in year 1305 gives only Shan New Year Day.
                        if (holidayYear >= 1306) {
                            list.add("Authors Day");
                        }
                    } else if (holidayMonth == 3 && holidayMoonPhase == 1) {
                        list.add("Mahathamaya Day");
                    } else if (holidayMonth == 6 && holidayMoonPhase == 1) {
                        list.add("Garudhamma Day");
                    } else if (holidayYear >= 1356 && holidayMonth == 10 && holidayMoonPhase == 1) {
                        list.add("Mothers Day");
                    } else if (holidayYear >= 1370 && holidayMonth == 12 && holidayMoonPhase == 1) {
                        list.add("Fathers Day");
                    } else if (holidayMonth == 5 && holidayMoonPhase == 1) {
                        list.add("Metta Day");
                    } else if (holidayMonth == 5 && holidayDay == 10) {
                        list.add("Taungpyone Pwe");
                    } else if (holidayMonth == 5 && holidayDay == 23) {
                        list.add("Yadanagu Pwe");
                    }
                    result.success(list);
                    break;
                case "getMonthDays":
                    // A missing monthLength is reported as an "err" error. Keys run
                    // 1..monthLength, and any exception is reported as an "err" error too.
                    try {
                        if (call.hasArgument("monthLength")) {
                            String dateStringParts = call.argument("dateString");
                            // A null monthLength or a non-integer value throws and lands in the
                            // catch below. A monthLength of 0 or less gives an empty map.
                            int monthLength = call.argument("monthLength");
                            String[] stringParts = dateStringParts.split("-");
                            Map<Integer, String> map = new HashMap<Integer, String>();
                            // Only the year and month are parsed; any day part of dateString is
                            // ignored, since the loop supplies days 1 through monthLength.
                            int year = Integer.parseInt(stringParts[0]);
                            int month = Integer.parseInt(stringParts[1]);
                            for (int j = 1; j <= monthLength; j++) {
                                LunarDate calendar_month = DateFactory.create(year, month, j);
                                String value = calendar_month.formatFortnightDay(LanguageTable.instance);
                                // An empty fortnight-day label falls back to the translated
                                // LUNAR_PHRASE_PHASES entry for that day's moonPhase.
                                if (!value.isEmpty()) {
                                    map.put(j, value);
                                } else {
                                    value = LanguageTable.instance.translate(LunarDate.LUNAR_PHRASE_PHASES[DateFactory.create(year, month, j).moonPhase]);
                                    map.put(j, value);
                                }
                            }
                            result.success(map);
                        } else {
                            result.error("err", "", "monthLength is missing");
                        }
                    } catch (Exception ex) {
                        result.error("err", "", ex.getMessage());
                    }
                    break;
                case "getMoonPhase":
                    loadDate(call);
                    // moonPhase indexes LUNAR_PHRASE_PHASES, the same table getMonthDays falls
                    // back to.
                    result.success(LanguageTable.instance.translate(LunarDate.LUNAR_PHRASE_PHASES[converter.moonPhase]));
                    break;
                case "getMonthName":
                    loadDate(call);
                    result.success(converter.formatMonthName(LanguageTable.instance));
                    break;
                case "getAstra":
                    String dateAstraString = call.argument("dateString");
                    String[] astraParts = dateAstraString.split("-");
                    // Parsed like loadDate and kept in converter. Every check below derives from
                    // this date's month, monthLength, day, weekDay and year.
                    LunarDate astraDate = DateFactory.create(Integer.parseInt(astraParts[0]), Integer.parseInt(astraParts[1]), Integer.parseInt(astraParts[2]));
                    converter = astraDate;
                    int astraMonth = astraDate.month;
                    int astraMonthLength = astraDate.monthLength;
                    int astraDay = astraDate.day;
                    int astraWeekDay = astraDate.weekDay;
                    int astraYear = astraDate.year;
                    // A month of zero or less is treated as month 4 in every check below.
                    if (astraMonth <= 0) {
                        astraMonth = 4;
                    }
                    // Day within the fortnight (1-15).
                    // Worked examples: day 20 gives 20 - 1*15 = 5, day 16 gives 1, and day 15
                    // stays 15.
                    double fortnightDay = astraDay - Math.floor(astraDay / 16.0) * 15.0;
                    // sabbath is 1 on days 8, 15 and 23 and on the month's last day; sabbathEve is
                    // 1 on the day before each (7, 14, 22 and monthLength - 1). With monthLength
                    // 29, for example, day 29 is sabbath and day 28 is sabbathEve.
                    int sabbath = astraDay != 8 && astraDay != 15 && astraDay != 23 && astraDay != astraMonthLength ? 0 : 1;
                    int sabbathEve = astraDay != 7 && astraDay != 14 && astraDay != 22 && astraDay != astraMonthLength - 1 ? 0 : 1;
                    // For the positive months left after the check above, this is a whole number
                    // from 0 to 3, held as a double, so comparisons with the int tables promote
                    // those ints.
                    double monthMod4 = astraMonth % 4;
                    double halfMonthMod4 = monthMod4 / 2.0;
                    double markDay = Math.floor(halfMonthMod4) + 4.0;
                    double markFactor = 1.0 - Math.floor(halfMonthMod4);
                    double monthMod2 = monthMod4 % 2.0;
                    // The flag is 1 when weekDay equals markDay or
                    // (monthMod2*2+1)*(markFactor+monthMod2); the 1e-07 tolerance lets these
                    // doubles be compared with the int weekday. For month 6: monthMod4 is 2,
                    // markDay 5, markFactor 0 and monthMod2 0, so weekdays 5 and 0 match.
                    int weekdayMonthMark = !(Math.abs(astraWeekDay - markDay) < 1e-07) && !(Math.abs(astraWeekDay - (monthMod2 * 2.0 + 1.0) * (markFactor + monthMod2)) < 1e-07)
                            ? 0 : 1;
                    // Index 3 is never set and stays 0. astraWeekDay indexes this table and the
                    // later seven-entry tables, so it must be 0 to 6.
                    int[] gradeMonths = new int[7];
                    gradeMonths[0] = 1;
                    gradeMonths[1] = 3;
                    gradeMonths[2] = 3;
                    gradeMonths[4] = 2;
                    gradeMonths[5] = 1;
                    gradeMonths[6] = 2;
                    int weekdayMonthGrade = monthMod4 == gradeMonths[astraWeekDay] ? 1 : 0;
                    // This runs after the table check: monthMod4 0 with weekDay 4 gives 2 where
                    // the table alone gives 0, so the grade can be 0, 1 or 2.
                    if (monthMod4 == 0.0 && astraWeekDay == 4) {
                        weekdayMonthGrade = 2;
                    }
                    int monthIndex = astraMonth - 1;
                    // One more is subtracted from month 9 onward: month 8 gives 7, month 9 gives 9
                    // - 1 - 1 = 7, and month 12 gives 10.
                    double shiftedMonth = monthIndex - Math.floor(astraMonth / 9.0);
                    // thamanyo is 1 when (weekDay + 7 - (2*shiftedMonth - floor(shiftedMonth/8))
                    // mod 7) mod 7 is 0 or 1. For month 1, shiftedMonth is 0, so weekdays 0 and 1
                    // qualify.
                    int thamanyo = (astraWeekDay + 7 - (shiftedMonth * 2.0 - Math.floor(shiftedMonth / 8.0)) % 7.0) % 7.0 <= 1.0 ? 1 : 0;
                    // Each weekday-indexed table names the single fortnight day that sets its
                    // flag; for example, weekDay 0 sets amyeittasote only on fortnight day 5.
                    int amyeittasote = (int) fortnightDay == (new int[]{5, 8, 3, 7, 2, 4, 1})[astraWeekDay] ? 1 : 0;
                    int warameittugyi = fortnightDay == (new int[]{7, 1, 4, 8, 9, 6, 3})[astraWeekDay] ? 1 : 0;
                    // 12 - fortnightDay must equal the previous weekday modulo 7; for example,
                    // weekDay 0 gives 6, so fortnight day 6 matches.
                    int warameittunge = 12.0 - fortnightDay == (astraWeekDay + 6) % 7 ? 1 : 0;
                    int yatpote = fortnightDay == (new int[]{8, 1, 4, 6, 9, 8, 7})[astraWeekDay] ? 1 : 0;
                    int thamaphyu = fortnightDay == (new int[]{1, 2, 6, 6, 5, 6, 7})[astraWeekDay] ? 1 : 0;
                    // thamaphyu can be set by the first table, by this sparse table or by the
                    // weekDay 5, day 4 rule below. These later checks only ever raise it to 1.
                    int[] thamaphyuDays = new int[7];
                    thamaphyuDays[1] = 1;
                    thamaphyuDays[5] = 3;
                    thamaphyuDays[6] = 3;
                    if (fortnightDay == thamaphyuDays[astraWeekDay]) {
                        thamaphyu = 1;
                    }
                    if (fortnightDay == 4.0 && astraWeekDay == 5) {
                        thamaphyu = 1;
                    }
                    // Unlike the tables above, nagapor compares the day of the month, not
                    // fortnightDay. Unset nagaporDays entries are 0 and can only match day 0.
                    int nagaporFirst = astraDay == (new int[]{26, 21, 2, 10, 18, 2, 21})[astraWeekDay] ? 1 : 0;
                    int[] nagaporDays = new int[7];
                    nagaporDays[0] = 17;
                    nagaporDays[1] = 19;
                    nagaporDays[2] = 1;
                    nagaporDays[4] = 9;
                    int nagapor = astraDay == nagaporDays[astraWeekDay] ? 1 : nagaporFirst;
                    // && binds tighter than ||, so this reads: day 2 on weekDay 1, or day 12, 4 or
                    // 18 on weekDay 2.
                    if (astraDay == 2 && astraWeekDay == 1 || (astraDay == 12 || astraDay == 4 || astraDay == 18) && astraWeekDay == 2) {
                        nagapor = 1;
                    }
                    int oddMonth;
                    // Odd months are used as they are; even months map through (month + 9) mod 12,
                    // so month 4 gives 1 and month 12 gives 9.
                    if (astraMonth % 2 > 0) {
                        oddMonth = astraMonth;
                    } else {
                        oddMonth = (astraMonth + 9) % 12;
                    }
                    // For example, oddMonth 1 needs fortnight day (1 + 4) mod 12 + 1 = 6.
                    int yatyotema = fortnightDay == (oddMonth + 4.0) % 12.0 + 1.0 ? 1 : 0;
                    double monthMod12 = astraMonth % 12;
                    // For month 12, monthMod12 is 0, so (0 + 4) mod 6 + 1 = 5; for month 5,
                    // floor(5/2) is 2, so (2 + 4) mod 6 + 1 = 1.
                    int mahayatkyan = fortnightDay == (Math.floor(monthMod12 / 2.0) + 4.0) % 6.0 + 1.0 ? 1 : 0;
                    // Indexed by monthIndex, so a month above 12 throws
                    // ArrayIndexOutOfBoundsException here.
                    int shanyat = fortnightDay == (new int[]{8, 8, 2, 2, 9, 3, 3, 5, 1, 4, 7, 4})[monthIndex] ? 1 : 0;
                    // Months 1 to 11 give 0 to 3 and month 12 gives 0, which fits the four-entry
                    // direction array.
                    int nagahleIndex = (int) Math.floor(monthMod12 / 3.0);
                    // For year 1385 and weekDay 3, 1382 mod 7 = 3, which indexes ASTRA_MAHABOTE;
                    // the same year gives nakhatIndex 2 and yearNameIndex 5.
                    int mahaboteIndex = (astraYear - astraWeekDay) % 7;
                    int nakhatIndex = astraYear % 3;
                    // The computed values are copied into AstroInfo, whose formatSabbath,
                    // getYearName and getAstroDay supply three of the reply's strings.
                    AstroInfo astro = new AstroInfo();
                    astro.sabbathOne = sabbath;
                    astro.sabbathTwo = sabbathEve;
                    astro.weekdayMonthMark = weekdayMonthMark;
                    astro.weekdayMonthGrade = weekdayMonthGrade;
                    astro.thamanyo = thamanyo;
                    astro.amyeittasote = amyeittasote;
                    astro.warameittugyi = warameittugyi;
                    astro.warameittunge = warameittunge;
                    astro.yatpote = yatpote;
                    astro.thamaphyu = thamaphyu;
                    astro.nagapor = nagapor;
                    astro.yatyotema = yatyotema;
                    astro.mahayatkyan = mahayatkyan;
                    astro.shanyat = shanyat;
                    astro.nagahleIndex = nagahleIndex;
                    astro.mahaboteIndex = mahaboteIndex;
                    astro.nakhatIndex = nakhatIndex;
                    astro.yearNameIndex = astraYear % 12;
                    Map<String, String> astroMap = new HashMap<String, String>();
                    // Flag keys appear only when their flag is set, and isSabbath covers both
                    // sabbath and sabbathEve. The five keys added after the flags are always
                    // present.
                    if (astro.sabbathOne > 0 || astro.sabbathTwo > 0) {
                        astroMap.put("isSabbath", astro.formatSabbath(LanguageTable.instance));
                    }
                    if (astro.thamanyo > 0) {
                        astroMap.put("isThamanyo", astro.thamanyo > 0 ? LanguageTable.instance.translate("Thamanyo") : "");
                    }
                    if (astro.thamaphyu > 0) {
                        astroMap.put("isThamaphyu", astro.thamaphyu > 0 ? LanguageTable.instance.translate("Thamaphyu") : "");
                    }
                    if (astro.amyeittasote > 0) {
                        astroMap.put("isAmyeittasote", astro.amyeittasote > 0 ? LanguageTable.instance.translate("Amyeittasote") : "");
                    }
                    if (astro.warameittugyi > 0) {
                        astroMap.put("isWarameittugyi", astro.warameittugyi > 0 ? LanguageTable.instance.translate("Warameittugyi") : "");
                    }
                    if (astro.warameittunge > 0) {
                        astroMap.put("isWarameittunge", astro.warameittunge > 0 ? LanguageTable.instance.translate("Warameittunge") : "");
                    }
                    if (astro.yatpote > 0) {
                        astroMap.put("isYatpote", astro.yatpote > 0 ? LanguageTable.instance.translate("Yatpote") : "");
                    }
                    if (astro.nagapor > 0) {
                        astroMap.put("isNagapor", astro.nagapor > 0 ? LanguageTable.instance.translate("Nagapor") : "");
                    }
                    if (astro.yatyotema > 0) {
                        astroMap.put("isYatyotema", astro.yatyotema > 0 ? LanguageTable.instance.translate("Yatyotema") : "");
                    }
                    if (astro.mahayatkyan > 0) {
                        astroMap.put("isMahayatkyan", astro.mahayatkyan > 0 ? LanguageTable.instance.translate("Mahayatkyan") : "");
                    }
                    if (astro.shanyat > 0) {
                        astroMap.put("isShanyat", astro.shanyat > 0 ? LanguageTable.instance.translate("Shanyat") : "");
                    }
                    final String[] ASTRA_WEST_NORTH_EAST = {"West", "North", "East", "South"};
                    final String[] ASTRA_MAHABOTE = {"Binga", "Atun", "Yaza", "Adipati", "Marana", "Thike", "Puti",};
                    final String[] ASTRA_NAKHAT = {"Orc", "Elf", "Human",};
                    // Each index above selects an English label, which is translated before it
                    // goes into the map.
                    astroMap.put("nagahle", LanguageTable.instance.translate(ASTRA_WEST_NORTH_EAST[astro.nagahleIndex]));
                    astroMap.put("mahabote", LanguageTable.instance.translate(ASTRA_MAHABOTE[astro.mahaboteIndex]));
                    astroMap.put("nakhat", LanguageTable.instance.translate(ASTRA_NAKHAT[astro.nakhatIndex]));
                    astroMap.put("yearname", astro.getYearName());
                    astroMap.put("astroDay", astro.getAstroDay());
                    result.success(astroMap);
                    break;
                case "getFortnightDay":
                    loadDate(call);
                    result.success(converter.formatFortnightDay(LanguageTable.instance));
                    break;
                case "getYear":
                    loadDate(call);
                    // getYear and getBuddhistEra pass a new LanguageTable to NumberToStringUtil
                    // instead of the shared instance used elsewhere.
                    LanguageTable yearTable = new LanguageTable();
                    result.success(NumberToStringUtil.convert(converter.year, yearTable));
                    break;
                case "getBuddhistEra":
                    loadDate(call);
                    LanguageTable eraTable = new LanguageTable();
                    // The era is the year plus 1182; for example, year 1385 is sent as 2567.
                    result.success(NumberToStringUtil.convert(converter.year + 1182, eraTable));
                    break;
                case "getDate":
                    loadDate(call);
                    result.success(converter.formatDate(LanguageTable.instance));
                    break;
                default:
                    result.notImplemented();
            }
        } else {
            // A call with neither "lang" nor "dateString" gets notImplemented, whatever its method
            // name.
            result.notImplemented();
        }
    }
}
