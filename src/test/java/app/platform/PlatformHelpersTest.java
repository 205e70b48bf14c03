/*
 * Checks PlatformHelpers under Robolectric: notification channel importance, handing back a
 * holder's binder, resolving file names against a folder, extensionless temp files read through a
 * strict UTF-8 reader, and language range parsing. Each case calls one or two helpers and inspects
 * the platform object they return.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.NotificationManager;
import android.os.Binder;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.nio.charset.MalformedInputException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileAttribute;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelpersTest {
    @Test
    public void channelsCarryTheirImportance() {
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                PlatformHelpers.createHighImportanceChannel("high", "High").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
                PlatformHelpers.createDefaultImportanceChannel("default", "Default").getImportance());
    }

    @Test
    public void binderOfReturnsTheHoldersBinder() {
        IBinder binder = new Binder();
        // assertSame checks identity: the helper must return the very binder the lambda hands out.
        assertSame(binder, PlatformHelpers.binderOf(() -> binder));
    }

    @Test
    public void resolvePathKeepsAbsoluteNamesAndResolvesRelativeOnes() {
        Path dir = Paths.get("/docs");
        // A relative name lands under dir.
        assertEquals(Paths.get("/docs/a/b.pdf"), PlatformHelpers.resolvePath("a/b.pdf", dir));
        // An absolute name ignores dir entirely.
        assertEquals(Paths.get("/tmp/c.pdf"), PlatformHelpers.resolvePath("/tmp/c.pdf", dir));
    }

    @Test
    public void fileHelpersMakeExtensionlessTempFilesAndRejectMalformedUtf8() throws Exception {
        Path file = PlatformHelpers.createTempExternalFile(new FileAttribute[0]);
        try {
            // No dot in the file name means no suffix was added.
            assertFalse(file.getFileName().toString().contains("."));
            // 0xC3 starts a two-byte UTF-8 sequence, but '(' is 0x28, not a continuation byte, so
            // these bytes are malformed.
            Files.write(file, new byte[] {'o', 'k', (byte) 0xC3, '('});
            try (BufferedReader reader = PlatformHelpers.openUtf8Reader(file)) {
                // A reader that reports malformed input, rather than replacing it, throws on the
                // first readLine.
                assertThrows(MalformedInputException.class, reader::readLine);
            }
        } finally {
            // In finally so the temp file goes even when an assertion fails.
            Files.delete(file);
        }
    }

    @Test
    public void languageRangeRejectsMalformedRanges() {
        // The range reads back lowercased, as en-us.
        assertEquals("en-us", PlatformHelpers.languageRange("en-US").getRange());
        // An underscore is not allowed in a language range, so en_US is rejected.
        assertThrows(IllegalArgumentException.class, () -> PlatformHelpers.languageRange("en_US"));
    }
}
