// Stands in for the OkHttp request helper's request builder base (the URL).
package b.i.a.a.b;

public abstract class c_2 {
    String url;

    public c_2 a(String url) {
        this.url = url;
        return this;
    }
}
