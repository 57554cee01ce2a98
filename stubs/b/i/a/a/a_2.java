// Stands in for the OkHttp request helper's entry point: GET and form-POST builders over one okhttp3 client.
package b.i.a.a;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

public class a_2 {
    public static final OkHttpClient CLIENT = new OkHttpClient();
    /** Callbacks are delivered on the main thread. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static b.i.a.a.b.a_2 c() {
        return new b.i.a.a.b.a_2();
    }

    public static b.i.a.a.b.d_2 e() {
        return new b.i.a.a.b.d_2();
    }
}
