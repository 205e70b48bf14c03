/*
 * Drives MainActivity as the Dart side would: launch builds the activity through Robolectric, so
 * onCreate sets a handler on each channel, and call packs key/value pairs into an arguments map
 * and delivers a MethodCall, recording the answer in an Answer. The cases cover saving a PDF and
 * reading it back through the content provider, the pdf channel's error answers, posting a
 * notification whose tap is consumed once, and switching FLAG_SECURE on and off.
 */
package com.cvi.cvi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.WindowManager;

import calls.MethodCall;

import channels.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import results.MethodResult;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Starts the app as Android would and drives its channels as the Dart side would. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Records each answer as "success", "error <code>" or "notImplemented", and the value. */
    static final class Answer implements MethodResult {
        /**
         * A flat list: success adds two items, error and notImplemented one each, so a lone error
         * reads as a one-item list; error messages and details are dropped.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public void success(Object result) {
            got.add("success");
            got.add(result);
        }

        @Override
        public void error(String code, String message, Object details) {
            got.add("error " + code);
        }

        @Override
        public void notImplemented() {
            got.add("notImplemented");
        }
    }

    static Answer call(String channel, String method, Object... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        // Arguments alternate key then value, so the count must be even, or keysAndValues[i + 1]
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        Answer answer = new Answer();
        // The handler map is static and keyed by channel name, so the call goes to the handler of
        // the most recently launched activity.
        MethodChannel.deliver(channel, new MethodCall(method, arguments), answer);
        return answer;
    }

    static MainActivity launch(Intent intent) {
        // setup takes the activity through onCreate, so its handlers are set before any call.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void savePdfWritesTheBytesAnswersThePathAndOffersAViewer() throws Exception {
        MainActivity activity = launch(null);
        byte[] pdf = {'%', 'P', 'D', 'F'};
        Answer answer = call("com.cvi.cvi/pdf", "savePdf", "fileName", "a.pdf", "bytes", pdf, "openHint", "Open with");
        assertEquals("success", answer.got.get(0));
        // The answer is the absolute path, so it can be read back directly.
        assertArrayEquals(pdf, Files.readAllBytes(Paths.get((String) answer.got.get(1))));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Open with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the view intent, which holds the content uri.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        // Reading through the content resolver runs DocumentProvider.openFile on the same file.
        assertArrayEquals(pdf, activity.getContentResolver().openInputStream(view.getData()).readAllBytes());
    }

    @Test
    public void pdfChannelAnswersBadArgsSaveFailedAndNotImplemented() {
        launch(null);
        // Without bytes the answer is bad_args; a name under folders that don't exist makes the
        // write fail, answered as save_failed; an unknown method is notImplemented.
        assertEquals(List.of("error bad_args"), call("com.cvi.cvi/pdf", "savePdf", "fileName", "a.pdf").got);
        assertEquals(List.of("error save_failed"),
                call("com.cvi.cvi/pdf", "savePdf", "fileName", "no/such/dir/a.pdf", "bytes", new byte[1]).got);
        assertEquals(List.of("notImplemented"), call("com.cvi.cvi/pdf", "print").got);
    }

    @Test
    public void showPostsANotificationWhoseTapIsConsumedOnce() {
        MainActivity activity = launch(null);
        // No body is sent, yet both the notification text and, later, the tap's body read back as
        // empty strings.
        assertEquals(List.of("success", true),
                call("com.cvi.cvi/notifications", "show", "title", "Hello", "notifId", 42).got);
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // Posting also creates the channel, with high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                manager.getNotificationChannel(MainActivity.CHANNEL_ID).getImportance());
        Notification notification = shadowOf(manager).getNotification(42);
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("", notification.extras.getString(Notification.EXTRA_TEXT));

        // Launching with the notification's saved intent acts as a tap: the new activity reads
        // notifId, title and body from the extras, and its handlers replace the first activity's.
        launch(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals(List.of("success", Map.of("notifId", 42, "title", "Hello", "body", "")),
                call("com.cvi.cvi/notifications", "consumeLaunchTap").got);
        // A second consume answers null, so the tap is handed out once; Arrays.asList is used
        // because List.of rejects null.
        assertEquals(Arrays.asList("success", null), call("com.cvi.cvi/notifications", "consumeLaunchTap").got);
    }

    @Test
    public void secureChannelSetsAndClearsFlagSecure() {
        MainActivity activity = launch(null);
        call("com.cvi.cvi/secure", "on");
        // Masking with FLAG_SECURE isolates that one bit of the window flags.
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE,
                activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        call("com.cvi.cvi/secure", "off");
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }
}
