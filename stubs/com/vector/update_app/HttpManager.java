// Stands in for the update library's HttpManager: the app's own requests for the update record and the download.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {
    /** Answer of a request. */
    interface Callback {
        void onResponse(String result);
    }

    /** Download: started, progress (0..1 of total bytes), done, failed. */
    interface FileCallback {
        void onBefore();

        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }

    void asyncGet(String url, Map<String, String> params, Callback callback);

    void asyncPost(String url, Map<String, String> params, Callback callback);

    void download(String url, String path, String fileName, FileCallback callback);
}
