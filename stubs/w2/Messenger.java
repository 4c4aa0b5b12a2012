// Stand-in for Flutter's engine: the messenger that delivers method calls to each channel's handler.
package w2;

import java.util.HashMap;
import java.util.Map;

import v2.g_2;

public final class Messenger {
    final Map<String, n_2> handlers = new HashMap<>();

    public g_2 send(String channel, m_2 call) {
        g_2 reply = new g_2();
        n_2 handler = handlers.get(channel);
        if (handler == null) {
            reply.c();
            return reply;
        }
        try {
            handler.onMethodCall(call, reply);
        } catch (RuntimeException e) {
            reply.b("error", e.getMessage(), null);
        }
        return reply;
    }
}
