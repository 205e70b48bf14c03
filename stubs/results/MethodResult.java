// Stand-in for the host's reply to a method call: exactly one of these answers each call.
package results;

public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
