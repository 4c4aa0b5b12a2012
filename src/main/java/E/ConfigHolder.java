package E;

import mmcalendar.Config;

/** The calendar's current configuration. A "lang" call replaces it. */
public final class ConfigHolder {
    public static Config config = Config.get();
}
