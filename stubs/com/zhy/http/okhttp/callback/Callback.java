// The OkHttp request helper's callback base: before, progress, error and answer on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** Download progress, 0..1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Reads the answer off the network thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;
}
