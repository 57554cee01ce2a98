// Stands in for the update library's HttpManager: the app's own requests for the update record and the download.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface a_2 {
    /** Answer of a request. */
    interface a_3 {
        void a(String result);
    }

    /** Download: started, progress (0..1 of total bytes), done, failed. */
    interface b_2 {
        void a();

        void a(float progress, long total);

        void a(File file);

        void b(String error);
    }

    void asyncGet(String url, Map<String, String> params, a_3 callback);

    void asyncPost(String url, Map<String, String> params, a_3 callback);

    void download(String url, String path, String fileName, b_2 callback);
}
