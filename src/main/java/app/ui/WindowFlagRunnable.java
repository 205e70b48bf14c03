package app.ui;

import android.app.Activity;
import android.view.WindowManager;

import com.cvi.cvi.MainActivity;

/**
 * Window flags must be changed on the UI thread, so callers post this through runOnUiThread.
 */
final public class WindowFlagRunnable implements Runnable {
    public final int mode;
    public final MainActivity self;

    public WindowFlagRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.self = activity;
    }

    /**
     * Clears (mode 0) or adds (any other mode)
     * {@link android.view.WindowManager.LayoutParams#FLAG_SECURE FLAG_SECURE}.
     * <p>
     * Put in a Runnable, because it runs in UI thread.
     */
    @Override
    public final void run() {
        int mode = this.mode;
        Activity activity = this.self;
        // Only mode 0 lifts FLAG_SECURE; every other value, including negatives, sets it.
        if (mode == 0) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
