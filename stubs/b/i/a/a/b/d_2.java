// Stands in for the OkHttp request helper's form POST builder.
package b.i.a.a.b;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class d_2 extends c_2 {
    private final Map<String, String> params = new LinkedHashMap<>();

    public d_2 a(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public RequestCall a() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
    }
}
