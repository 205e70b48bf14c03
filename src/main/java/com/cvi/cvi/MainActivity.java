package com.cvi.cvi;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import app.platform.PlatformHelpers;
import app.ui.MethodCallHandler;

import channels.MethodChannel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;

/**
 * The app's start. It hands one MethodCallHandler to each channel and keeps the data of the
 * notification tap that opened it until the Dart side consumes it.
 */
public class MainActivity extends Activity {
    static final String CHANNEL_ID = "notifications";

    public LinkedHashMap pendingLaunchTap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MethodChannel("com.cvi.cvi/pdf").setMethodCallHandler(new MethodCallHandler(this, 0));
        new MethodChannel("com.cvi.cvi/notifications").setMethodCallHandler(new MethodCallHandler(this, 1));
        new MethodChannel("com.cvi.cvi/secure").setMethodCallHandler(new MethodCallHandler(this, 2));
        pendingLaunchTap = launchTapOf(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        pendingLaunchTap = launchTapOf(intent);
    }

    /**
     * The notifId, title and body of a notification tap, or null when the intent carries none.
     */
    private static LinkedHashMap launchTapOf(Intent intent) {
        if (intent == null || !intent.hasExtra("notifId")) {
            return null;
        }
        LinkedHashMap<String, Object> tap = new LinkedHashMap<>();
        tap.put("notifId", intent.getIntExtra("notifId", 0));
        tap.put("title", intent.getStringExtra("title"));
        tap.put("body", intent.getStringExtra("body"));
        return tap;
    }

    /**
     * Writes the bytes under the app's documents folder and returns the file's absolute path. With
     * an openHint, a chooser titled openHint then offers to view the file.
     */
    public String savePdf(String fileName, String openHint, byte[] bytes) throws IOException {
        Path path = PlatformHelpers.resolvePath(fileName,
                getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toPath());
        Files.write(path, bytes);
        if (openHint != null) {
            Intent view = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(DocumentProvider.uriOf(path), "application/pdf")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(view, openHint));
        }
        return path.toAbsolutePath().toString();
    }

    /**
     * Posts the notification under notifId, or under an id of its own when notifId is null. Tapping
     * it brings the tap's data back to this activity.
     */
    public void showNotification(String title, String body, Integer notifId) {
        int id = notifId != null ? notifId : (int) System.currentTimeMillis();
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(
                PlatformHelpers.createHighImportanceChannel(CHANNEL_ID, "Notifications"));
        Intent tap = new Intent(this, MainActivity.class)
                .putExtra("notifId", id).putExtra("title", title).putExtra("body", body);
        PendingIntent content = PendingIntent.getActivity(this, id, tap,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(content)
                .setAutoCancel(true)
                .build());
    }
}
