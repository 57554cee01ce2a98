// The OkHttp request helper's built request: runs it and hands the answer to a callback on the main thread.
package b.i.a.a.b;

import java.io.IOException;

import b.i.a.a.c.Callback;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import static b.i.a.a.a_2.CLIENT;
import static b.i.a.a.a_2.MAIN;

public class RequestCall {
    private final Request request;

    RequestCall(Request request) {
        this.request = request;
    }

    public <T> void b(final Callback<T> callback) {
        callback.a(request, 0);
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.a(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T result = callback.parse(response, 0);
                    MAIN.post(() -> callback.a(result, 0));
                } catch (Exception e) {
                    MAIN.post(() -> callback.a(call, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }
}
