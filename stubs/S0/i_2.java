package S0;

import C.j_2;

/**
 * Stand-in for Flutter's platform channels: kind 0 is an event channel (c sets its stream
 * handler), kind 1 a method channel (b sets its call handler). The handler types are Flutter's.
 */
public final class i_2 {
    private final j_2 messenger;
    private final String name;

    public i_2(j_2 messenger, String name, int kind) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void b(MethodCallHandler handler) {
        messenger.setHandler(name, handler);
    }

    public final void c(StreamHandler handler) {
        messenger.setHandler(name, handler);
    }

    public interface EventSink {
        void success(Object event);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public static final class MethodCall {
        public final String method;
        public final Object arguments;

        public MethodCall(String method, Object arguments) {
            this.method = method;
            this.arguments = arguments;
        }
    }

    public interface Result {
        void success(Object result);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
