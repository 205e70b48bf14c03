/*
 * Thin static wrappers around Android notification channels, binders, java.nio file access,
 * temporary files and locale language ranges, each returning what the wrapped call returns.
 */
package app.platform;

import binding.BinderHolder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.IBinder;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.FileAttribute;
import java.util.Locale;

public abstract class PlatformHelpers {
    // Ces méthodes ne font que lire la constante.
    public static void touchTruncateOption() { StandardOpenOption ignored = StandardOpenOption.TRUNCATE_EXISTING; }
    public static void touchAppendOption() { StandardOpenOption ignored = StandardOpenOption.APPEND; }
    public static void touchNoFollowOption() { LinkOption ignored = LinkOption.NOFOLLOW_LINKS; }
    public static void touchCreateOption() { StandardOpenOption ignored = StandardOpenOption.CREATE; }

    // Volontairement vides.
    public static void noOp() {}
    public static void noOpAlt() {}

    /**
     * The two channel factories differ only in the importance level passed to NotificationChannel.
     */
    public static NotificationChannel createHighImportanceChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createDefaultImportanceChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static IBinder binderOf(BinderHolder connection) {
        return connection.getBinder();
    }

    /**
     * Path.resolve joins a relative name under fileDir; an absolute name is returned on its own,
     * ignoring fileDir.
     */
    public static Path resolvePath(String name, Path fileDir) {
        return fileDir.resolve(name);
    }

    /**
     * Bytes that are not valid UTF-8 cause a MalformedInputException while reading, not when the
     * reader is opened.
     */
    public static BufferedReader openUtf8Reader(Path path) throws IOException {
        return Files.newBufferedReader(path, StandardCharsets.UTF_8);
    }

    /**
     * The empty suffix means no .tmp extension is added; the file is created in the default
     * temporary directory with the given attributes.
     */
    public static Path createTempExternalFile(FileAttribute[] empty) throws IOException {
        return Files.createTempFile("tika-external2-", "", empty);
    }

    public static Locale.LanguageRange languageRange(String prefs) {
        return new Locale.LanguageRange(prefs);
    }
}
