// Stands in for the OkHttp request helper's file callback: saves the answer as path/fileName.
package com.zhy.http.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

import static com.zhy.http.okhttp.OkHttpUtils.MAIN;

public abstract class FileCallBack extends Callback<File> {
    private final String path;
    private final String fileName;

    public FileCallBack(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        ResponseBody body = response.body();
        long total = body.contentLength();
        File dir = new File(path);
        dir.mkdirs();
        File file = new File(dir, fileName);
        byte[] buffer = new byte[8192];
        long done = 0;
        int read;
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                float progress = done * 1f / total;
                MAIN.post(() -> inProgress(progress, total, id));
            }
        }
        return file;
    }
}
