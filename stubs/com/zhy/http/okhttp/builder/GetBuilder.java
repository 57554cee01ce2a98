// Stands in for the OkHttp request helper's GET builder.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).build());
    }
}
