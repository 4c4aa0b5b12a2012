/*
 * Plays the engine's side for one plug-in: after the plug-in is attached, its handler answers on
 * the "myanmar_dateconverter" channel, and each messenger.send returns a Reply that is already
 * filled in, so it can be printed straight away. The "lang" call is sent first because the
 * language it sets holds for every later answer. Arguments are read by position, so fewer than
 * three makes main throw before the second call.
 */
package example;

import dateconverter.DateConverterPlugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import java.util.HashMap;
import java.util.Map;

/**
 * Does the Flutter host's part: attaches the plug-in, sends it a "lang" call and one method call
 * on its channel, prints each reply and detaches it.
 * Arguments: lang method dateString [monthLength]
 */
public final class PluginHost {
    public static void main(String[] args) {
        BinaryMessenger messenger = new BinaryMessenger();
        FlutterPluginBinding binding = new FlutterPluginBinding(messenger);
        DateConverterPlugin plugin = new DateConverterPlugin();
        plugin.onAttachedToEngine(binding);
        Map<String, Object> lang = new HashMap<>();
        lang.put("lang", args[0]);
        System.out.println(messenger.send("myanmar_dateconverter", new MethodCall("lang", lang)));
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("dateString", args[2]);
        // monthLength is optional, but when given it must be an integer; a non-numeric fourth
        // argument makes parseInt throw after the lang reply is printed and before the method call
        // is sent.
        if (args.length > 3) {
            arguments.put("monthLength", Integer.parseInt(args[3]));
        }
        System.out.println(messenger.send("myanmar_dateconverter", new MethodCall(args[1], arguments)));
        plugin.onDetachedFromEngine(binding);
    }
}
