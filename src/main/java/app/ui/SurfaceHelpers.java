/*
 * Static wrappers over SurfaceControl transactions, ImageReader and WindowInsets builders, each
 * returning or applying exactly what the wrapped call does.
 */
package app.ui;

import android.graphics.ImageFormat;
import android.graphics.Insets;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.view.Surface;
import android.view.SurfaceControl;
import android.view.WindowInsets;

public abstract class SurfaceHelpers {
    // Volontairement vide.
    public static void noOp() {}
    /**
     * Visibility and layer changes are only recorded in the transaction and take effect when it is
     * applied.
     */
    public static void showSurface(SurfaceControl.Transaction tx, SurfaceControl surface) { tx.setVisibility(surface, true); }
    public static void hideSurface(SurfaceControl.Transaction tx, SurfaceControl surface) { tx.setVisibility(surface, false); }
    /**
     * A larger layer value places the surface above siblings with smaller values.
     */
    public static void setTopLayer(SurfaceControl.Transaction tx, SurfaceControl surface) { tx.setLayer(surface, 1000); }

    public static ImageReader createImageReader(int width, int height) {
        // Uses ImageFormat.PRIVATE with GPU sampled usage; 7 is maxImages, the most images that
        // can be acquired at once.
        return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 7,
                HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static SurfaceControl.Transaction newTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static SurfaceControl.Builder newSurfaceControlBuilder() {
        return new SurfaceControl.Builder();
    }

    public static Surface createSurface(SurfaceControl control) {
        return new Surface(control);
    }

    public static WindowInsets.Builder newWindowInsetsBuilderFrom(WindowInsets source) {
        return new WindowInsets.Builder(source);
    }

    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    /**
     * Insets.of takes left, top, right, bottom, so only the bottom edge is set: 48 gives (0, 0, 0,
     * 48).
     */
    public static Insets createBottomInsets(int bottom) {
        return Insets.of(0, 0, 0, bottom);
    }
}
