package C;

import S0.i_2;

import java.util.HashMap;

/**
 * Stand-in for Flutter's binary messenger: it holds each channel's handler, and the Dart side
 * (the host here) calls a method or listens through it. Values pass as Java objects, with no
 * byte codec.
 */
public final class j_2 {
    private final HashMap<String, Object> handlers = new HashMap<>();

    public final void setHandler(String channel, Object handler) {
        handlers.put(channel, handler);
    }

    public final void invokeMethod(String channel, String method, Object arguments, i_2.Result result) {
        ((i_2.MethodCallHandler) handlers.get(channel)).onMethodCall(new i_2.MethodCall(method, arguments), result);
    }

    public final void listen(String channel, Object arguments, i_2.EventSink events) {
        ((i_2.StreamHandler) handlers.get(channel)).onListen(arguments, events);
    }

    public final void cancel(String channel, Object arguments) {
        ((i_2.StreamHandler) handlers.get(channel)).onCancel(arguments);
    }
}
