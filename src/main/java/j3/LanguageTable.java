package j3;

import E.ConfigHolder;

import mmcalendar.LanguageCatalog;

/** Translates in the language of ConfigHolder.config at the time of each call. */
public final class LanguageTable extends LanguageCatalog {
    public static final LanguageTable instance = new LanguageTable();

    @Override
    public final String translate(String text) {
        setLanguage(ConfigHolder.config.getLanguage());
        return super.translate(text);
    }
}
