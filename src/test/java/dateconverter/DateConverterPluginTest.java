/*
 * Each test gets a fresh messenger, binding and plug-in. attachInEnglish runs before every test,
 * attaching the plug-in and setting English, so all tests start in the same language. call builds
 * the argument map and sends it on the plug-in's channel; date also requires a success answer and
 * returns its value. Every date is a western date written as year-month-day.
 */
package dateconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

/** Calls the plug-in as a Flutter app reaches it: attached to the host, through its channel. */
public class DateConverterPluginTest {
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final FlutterPluginBinding binding = new FlutterPluginBinding(messenger);
    private final DateConverterPlugin plugin = new DateConverterPlugin();

    @Before
    public void attachInEnglish() {
        plugin.onAttachedToEngine(binding);
        // A lang call that is accepted answers true.
        assertEquals(true, call("lang", "lang", "en").value);
    }

    private BinaryMessenger.Reply call(String method, Object... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        // keysAndValues alternate key and value; an odd count makes keysAndValues[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return messenger.send("myanmar_dateconverter", new MethodCall(method, arguments));
    }

    private Object date(String method, String dateString) {
        BinaryMessenger.Reply reply = call(method, "dateString", dateString);
        assertEquals("success", reply.answer);
        return reply.value;
    }

    @Test
    public void detachedPluginNoLongerAnswers() {
        plugin.onDetachedFromEngine(binding);
        // Once detached, even a known method gets not implemented.
        assertEquals("not implemented", call("getWeekDay", "dateString", "2024-01-15").answer);
    }

    @Test
    public void langSwitchesEveryLaterAnswer() {
        // A lang argument on another method is handled like a lang call: the answer is true
        // instead of a weekday, and Burmese holds for the following calls, whose numbers come back
        // in Myanmar digits.
        assertEquals(true, call("getWeekDay", "lang", "mm", "dateString", "2024-01-15").value);
        assertEquals("တနင်္လာ", date("getWeekDay", "2024-01-15"));
        assertEquals("၁၃၈၅", date("getYear", "2024-01-15"));
        assertEquals(true, call("lang", "lang", "en").value);
        assertEquals("1385", date("getYear", "2024-01-15"));
    }

    @Test
    public void unknownLangAnswersFalseAndKeepsLanguage() {
        assertEquals(false, call("lang", "lang", "fr").value);
        assertEquals("Monday", date("getWeekDay", "2024-01-15"));
    }

    @Test
    public void dayNames() {
        assertEquals("Pyatho", date("getMonthName", "2024-01-15"));
        assertEquals("waxing", date("getMoonPhase", "2024-01-15"));
        assertEquals("5", date("getFortnightDay", "2024-01-15"));
        assertEquals("2567", date("getBuddhistEra", "2024-01-15"));
        // The full date joins era, year, month, phase and fortnight day, with two spaces before
        // the weekday.
        assertEquals("Sasana Year 2567 , Myanmar Year 1385 , Pyatho waxing 5  Monday", date("getDate", "2024-01-15"));
    }

    @Test
    public void holidays() {
        // Holidays come back as a list of English names, and a day with none gives an empty list,
        // not null.
        assertEquals(Arrays.asList("Shan New Year Day", "Authors Day"), date("getHolidays", "2023-12-13"));
        assertEquals(Collections.singletonList("Mothers Day"), date("getHolidays", "2024-01-25"));
        assertEquals(Collections.emptyList(), date("getHolidays", "2024-01-15"));
    }

    @Test
    public void monthDaysFallBackToMoonPhaseOnFullMoon() {
        // The answer is a map keyed by the Integers 1 to 31, each giving its fortnight day, or the
        // phase name on a new or full moon.
        Map<?, ?> days = (Map<?, ?>) call("getMonthDays", "dateString", "2024-01-15", "monthLength", 31).value;
        assertEquals(31, days.size());
        assertEquals("5", days.get(1));
        assertEquals("new moon", days.get(10));
        assertEquals("full moon", days.get(25));
    }

    @Test
    public void monthDaysWithoutIntegerLengthAnswersErr() {
        BinaryMessenger.Reply reply = call("getMonthDays", "dateString", "2024-01-15", "monthLength", "31");
        assertEquals("error", reply.answer);
        // "err" is the plug-in's own code, unlike "error", which the messenger gives when the
        // handler throws, as in the bad date string test below.
        assertEquals("err", reply.code);
    }

    @Test
    public void astra() {
        // 2023-08-16 is a Sabbath with both Yatyaza and Afternoon Pyathada. isThamanyo is absent
        // for this date but present for 2024-01-15.
        Map<?, ?> astro = (Map<?, ?>) date("getAstra", "2023-08-16");
        assertEquals("Sabbath", astro.get("isSabbath"));
        assertEquals("Yatyaza Afternoon Pyathada", astro.get("astroDay"));
        assertEquals("North", astro.get("nagahle"));
        assertEquals("Yaza", astro.get("mahabote"));
        assertEquals("Human", astro.get("nakhat"));
        assertEquals("စိဿနှစ်", astro.get("yearname"));
        assertFalse(astro.containsKey("isThamanyo"));
        Map<?, ?> eve = (Map<?, ?>) date("getAstra", "2023-08-15");
        assertEquals("Sb Eve", eve.get("isSabbath"));
        assertEquals("Pyathada", eve.get("astroDay"));
        assertTrue(((Map<?, ?>) date("getAstra", "2024-01-15")).containsKey("isThamanyo"));
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        assertEquals("not implemented", call("getSomething", "dateString", "2024-01-15").answer);
    }

    @Test
    public void badDateStringIsAnsweredAsError() {
        BinaryMessenger.Reply reply = call("getWeekDay", "dateString", "15/01/2024");
        assertEquals("error", reply.answer);
        // A date string that is not in year-month-day form makes the handler throw, and the
        // messenger turns that into an error with code "error".
        assertEquals("error", reply.code);
    }
}
