// Stands in for the OkHttp request helper's file callback: saves the answer as path/fileName.
package b.i.a.a.c;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

import static b.i.a.a.a_2.MAIN;

public abstract class b_2 extends Callback<File> {
    private final String path;
    private final String fileName;

    public b_2(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
    }

    @Override
    public File parse(Response response, int id) throws Exception {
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
                MAIN.post(() -> a(progress, total, id));
            }
        }
        return file;
    }
}
