// Stand-in for Play Core's Task, already complete with its result: c(listener) = addOnSuccessListener,
// the listener is called asynchronously on the main thread.
package f.f.a.b.g;

import android.os.Handler;
import android.os.Looper;

public final class g_2 {
    public final Object result;

    public g_2(Object result) {
        this.result = result;
    }

    public g_2 c(d_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.c(this.result));
        return this;
    }
}
