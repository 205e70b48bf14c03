// Stand-in for the host's method channel: a channel by name that the app sets its handler on, and
// the delivery of a call from the Dart side (a test or another caller) to that handler.
package channels;

import calls.MethodCall;
import handlers.CallHandler;
import results.MethodResult;

import java.util.HashMap;
import java.util.Map;

public final class MethodChannel {
    static final Map<String, CallHandler> HANDLERS = new HashMap<>();

    private final String name;

    public MethodChannel(String name) {
        this.name = name;
    }

    public void setMethodCallHandler(CallHandler handler) {
        HANDLERS.put(name, handler);
    }

    /** Hands the call and its result to the handler set on the channel called name. */
    public static void deliver(String name, MethodCall call, MethodResult result) {
        HANDLERS.get(name).onMethodCall(call, result);
    }
}
