// Stand-in for the caller's binder holder (a bound service connection): it hands over its binder.
package binding;

import android.os.IBinder;

public interface BinderHolder {
    IBinder getBinder();
}
