/*
 * Answers platform method calls for MainActivity. The mode fixed at construction selects which set
 * of method names is served: saving a PDF, showing notifications and handing over launch tap data,
 * or toggling the secure window flag. Each branch replies through the MethodResult with success,
 * an error code, or notImplemented for unknown names.
 */
package app.ui;

import results.MethodResult;

import handlers.CallHandler;

import com.cvi.cvi.MainActivity;

import calls.MethodCall;

import java.util.LinkedHashMap;

final public class MethodCallHandler implements CallHandler {
    public final int mode;
    public final MainActivity self;

    public MethodCallHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.self = activity;
    }

    /**
     * Mode 0 handles "savePdf", mode 1 handles "show" and "consumeLaunchTap",
     * any other mode handles "on" and "off" for the secure window flag.
     *
     * @param call the incoming method call
     * @param result receives the reply
     */
    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        int mode = this.mode;
        MainActivity activity = this.self;
        switch (mode) {
            case 0: {
                if ("savePdf".equals(call.method)) {
                    String fileName = (String) call.argument("fileName");
                    byte[] bytes = (byte[]) call.argument("bytes");
                    String openHint = (String) call.argument("openHint");
                    // openHint is not checked and may reach savePdf as null; only fileName and
                    // bytes are required.
                    if (fileName != null && bytes != null) {
                        try {
                            // Any exception from savePdf becomes a save_failed error carrying its
                            // message.
                            result.success(activity.savePdf(fileName, openHint, bytes));
                        } catch (Exception e) {
                            result.error("save_failed", e.getMessage(), null);
                        }
                    } else {
                        result.error("bad_args", "fileName and bytes are required", null);
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 1: {
                String method = call.method;
                if ("show".equals(method)) {
                    String title = (String) call.argument("title");
                    String body = "";
                    // A missing title or body becomes an empty string, while a missing notifId is
                    // passed to showNotification as null.
                    if (title == null) {
                        title = "";
                    }
                    String bodyArgument = (String) call.argument("body");
                    if (bodyArgument != null) {
                        body = bodyArgument;
                    }
                    Integer notifId = (Integer) call.argument("notifId");
                    try {
                        activity.showNotification(title, body, notifId);
                        result.success(Boolean.TRUE);
                    } catch (Exception e) {
                        result.error("notify_failed", e.getMessage(), null);
                    }
                } else if ("consumeLaunchTap".equals(method)) {
                    // Renvoie une seule fois les données du lancement par notification.
                    LinkedHashMap launchTap = activity.pendingLaunchTap;
                    // Clearing the field after reading it means a second call replies with null.
                    activity.pendingLaunchTap = null;
                    result.success(launchTap);
                } else {
                    result.notImplemented();
                }
                return;
            }
            // Handles every mode other than 0 and 1.
            default: {
                String method = call.method;
                if ("on".equals(method)) {
                    // WindowFlagRunnable adds FLAG_SECURE for mode 1 and clears it for mode 0;
                    // runOnUiThread runs it at once when already on the UI thread and otherwise
                    // posts it, so success may be sent before the flag changes.
                    activity.runOnUiThread(new WindowFlagRunnable(activity, 1));
                    result.success(true);
                } else if ("off".equals(method)) {
                    activity.runOnUiThread(new WindowFlagRunnable(activity, 0));
                    result.success(true);
                } else {
                    result.notImplemented();
                }
                return;
            }
        }
    }
}
