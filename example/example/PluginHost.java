package example;

import dateconverter.DateConverterPlugin;

import java.util.HashMap;
import java.util.Map;

import w2.Messenger;
import w2.m_2;

/**
 * Does the Flutter host's part: attaches the plug-in, sends it a "lang" call and one method call
 * on its channel, prints each reply and detaches it.
 * Arguments: lang method dateString [monthLength]
 */
public final class PluginHost {
    public static void main(String[] args) {
        Messenger messenger = new Messenger();
        s2.a_2 binding = new s2.a_2(messenger);
        DateConverterPlugin plugin = new DateConverterPlugin();
        plugin.onAttachedToEngine(binding);
        Map<String, Object> lang = new HashMap<>();
        lang.put("lang", args[0]);
        System.out.println(messenger.send("myanmar_dateconverter", new m_2("lang", lang)));
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("dateString", args[2]);
        if (args.length > 3) {
            arguments.put("monthLength", Integer.parseInt(args[3]));
        }
        System.out.println(messenger.send("myanmar_dateconverter", new m_2(args[1], arguments)));
        plugin.onDetachedFromEngine(binding);
    }
}
