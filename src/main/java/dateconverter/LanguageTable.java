/*
 * One shared instance serves AstroInfo.getAstroDay, and because translate resets the language
 * first, a change in Config takes effect on the next call.
 */
package dateconverter;

import mmcalendar.Config;
import mmcalendar.LanguageCatalog;

/** Translates in the language of Config.get() at the time of each call. */
public final class LanguageTable extends LanguageCatalog {
    public static final LanguageTable instance = new LanguageTable();

    @Override
    public final String translate(String text) {
        setLanguage(Config.get().getLanguage());
        return super.translate(text);
    }
}
