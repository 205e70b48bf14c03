/*
 * Checks SurfaceHelpers under Robolectric: bottom insets must survive being set through both
 * WindowInsets builder calls and a builder copied from built insets, and the ImageReader it makes
 * must have the given size and the expected format, image count and usage.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.ImageFormat;
import android.graphics.Insets;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurfaceHelpersTest {
    @Test
    public void bottomInsetsPassThroughBothWindowInsetsBuilders() {
        Insets bottom = SurfaceHelpers.createBottomInsets(48);
        // Only the bottom edge is set: left, top and right stay 0.
        assertEquals(Insets.of(0, 0, 0, 48), bottom);
        WindowInsets.Builder builder = SurfaceHelpers.newWindowInsetsBuilder();
        SurfaceHelpers.setSystemInsets(builder, bottom);
        SurfaceHelpers.setStableInsets(builder, bottom);
        // Copying built insets into a fresh builder and building again must keep both system and
        // stable insets.
        WindowInsets insets = SurfaceHelpers.newWindowInsetsBuilderFrom(builder.build()).build();
        assertEquals(bottom, insets.getSystemWindowInsets());
        assertEquals(bottom, insets.getStableInsets());
    }

    @Test
    public void imageReaderIsGpuOnly() {
        ImageReader reader = SurfaceHelpers.createImageReader(640, 480);
        assertEquals(640, reader.getWidth());
        assertEquals(480, reader.getHeight());
        // PRIVATE format with GPU-sampled usage keeps frames for the GPU rather than for CPU
        // reads.
        assertEquals(ImageFormat.PRIVATE, reader.getImageFormat());
        // Seven is the most images the reader lets callers hold at once.
        assertEquals(7, reader.getMaxImages());
        assertEquals(HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE, reader.getUsage());
        // Closing releases the reader's buffers.
        reader.close();
    }
}
