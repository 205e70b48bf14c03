// Stand-in for the host's handler of the method calls that arrive on one channel.
package handlers;

import calls.MethodCall;
import results.MethodResult;

public interface CallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
