// Stands in for the OkHttp request helper's request builder base (the URL).
package com.zhy.http.okhttp.builder;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    String url;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }
}
