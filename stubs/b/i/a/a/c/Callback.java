// The OkHttp request helper's callback base: before, progress, error and answer on the main thread.
package b.i.a.a.c;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Before the request is sent. */
    public void a(Request request, int id) {
    }

    /** Download progress, 0..1 of total bytes. */
    public void a(float progress, long total, int id) {
    }

    public abstract void a(Call call, Exception e, int id);

    public abstract void a(T response, int id);

    /** Reads the answer off the network thread. */
    public abstract T parse(Response response, int id) throws Exception;
}
