// Stands in for the OkHttp request helper's string callback.
package b.i.a.a.c;

import okhttp3.Response;

public abstract class c_2 extends Callback<String> {
    @Override
    public String parse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
