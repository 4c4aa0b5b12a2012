/*
 * Holds one date's astrological flags and indexes; nothing here sets them, and the methods only
 * read them to build text. formatSabbath uses the table it is given, while getAstroDay always uses
 * LanguageTable.instance, and both follow the language set in Config.
 */
package dateconverter;

import java.util.ArrayList;
import java.util.List;

/** The astrological days of a date, as getAstra works them out. A field above 0 means its rule holds. */
public final class AstroInfo {
    /**
     * There are twelve names, indexed by yearNameIndex, and an index outside 0 to 11 makes
     * getYearName throw ArrayIndexOutOfBoundsException.
     */
    static final String[] YEAR_NAMES = {"ပုဿနှစ်", "မာခနှစ်", "ဖ္လကိုန်သံဝစ္ဆိုဝ်ရနှစ်", "စယ်နှစ်", "ပိသျက်နှစ်", "စိဿနှစ်", "အာသတ်နှစ်", "သရဝန်နှစ်", "ဘဒ္ဒြသံဝစ္ဆုံရ်နှစ်", "အာသိန်နှစ်", "ကြတိုက်နှစ်", "မြိက္ကသိုဝ်နှစ်"};

    public int sabbathOne;
    public int sabbathTwo;
    public int weekdayMonthMark;
    public int weekdayMonthGrade;
    public int thamanyo;
    public int amyeittasote;
    public int warameittugyi;
    public int warameittunge;
    public int yatpote;
    public int thamaphyu;
    public int nagapor;
    public int yatyotema;
    public int mahayatkyan;
    public int shanyat;
    public int nagahleIndex;
    public int mahaboteIndex;
    public int nakhatIndex;
    public int yearNameIndex;

    public final String formatSabbath(LanguageTable table) {
        // Sabbath wins when both flags are set, and with neither set the result is empty. In
        // English, "Sabbath Eve" comes back as "Sb Eve", as the plug-in test shows.
        if (sabbathOne > 0) {
            return table.translate("Sabbath");
        }
        return sabbathTwo > 0 ? table.translate("Sabbath Eve") : "";
    }

    /** Yatyaza, then Pyathada (grade 1) or Afternoon Pyathada (grade 2), joined by a space. */
    public final String getAstroDay() {
        List<String> days = new ArrayList<>();
        if (weekdayMonthMark > 0) {
            days.add(LanguageTable.instance.translate("Yatyaza"));
        }
        // Only grades 1 and 2 add a word. With no words the result is the empty string; mark 1
        // with grade 2 gives "Yatyaza Afternoon Pyathada".
        if (weekdayMonthGrade == 1) {
            days.add(LanguageTable.instance.translate("Pyathada"));
        } else if (weekdayMonthGrade == 2) {
            days.add(LanguageTable.instance.translate("Afternoon Pyathada"));
        }
        return String.join(" ", days);
    }

    public final String getYearName() {
        return YEAR_NAMES[yearNameIndex];
    }
}
