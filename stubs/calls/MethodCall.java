// Stand-in for the host's method call: a method name and the arguments the Dart side sent with it.
package calls;

import java.util.Map;

public final class MethodCall {
    public final String method;
    private final Map<String, Object> arguments;

    public MethodCall(String method, Map<String, Object> arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key, or null when it, or the whole arguments map, is missing. */
    public Object argument(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}
