// Stand-in for Flutter's engine: the messenger that delivers method calls to each channel's
// handler, and the reply to a call, kept for the host to read. Like the engine's, a reply takes
// one answer only.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public final class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    /**
     * Hands the call object straight to the handler and returns the reply at once; Flutter's
     * messenger sends encoded bytes and answers through a callback.
     */
    public Reply send(String channel, MethodCall call) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return reply;
        }
        try {
            handler.onMethodCall(call, reply);
        } catch (RuntimeException e) {
            reply.error("error", e.getMessage(), null);
        }
        return reply;
    }

    public static final class Reply implements MethodChannel.Result {
        public String answer = "no answer";
        public Object value;
        public String code;
        public String message;

        private void submit(String answer) {
            if (!"no answer".equals(this.answer)) {
                throw new IllegalStateException("Reply already submitted");
            }
            this.answer = answer;
        }

        @Override
        public void success(Object result) {
            submit("success");
            this.value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            submit("error");
            this.code = errorCode;
            this.message = errorMessage;
            this.value = errorDetails;
        }

        @Override
        public void notImplemented() {
            submit("not implemented");
        }

        @Override
        public String toString() {
            return "error".equals(answer) ? "error " + code + ": " + message + " " + value : answer + ": " + value;
        }
    }
}
