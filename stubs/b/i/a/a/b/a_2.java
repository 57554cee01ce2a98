// Stands in for the OkHttp request helper's GET builder.
package b.i.a.a.b;

import okhttp3.Request;

public class a_2 extends c_2 {
    public RequestCall a() {
        return new RequestCall(new Request.Builder().url(url).build());
    }
}
