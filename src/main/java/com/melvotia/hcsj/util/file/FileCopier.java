/*
 * Copies a file byte for byte, overwriting the target, through an 8 KB buffer.
 */
package com.melvotia.hcsj.util.file;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopier {

    /**
     * 复制文件，目标存在时覆盖
     */
    public static void copy(String from, String to) {
        // Both streams close automatically, even when reading or writing throws.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of file. Only the len bytes actually read are written, so a
            // short last chunk copies no stale buffer bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // An IOException is printed and the method returns normally.
            e.printStackTrace();
        }
    }
}
