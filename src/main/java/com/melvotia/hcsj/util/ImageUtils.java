/*
 * Saves a Bitmap to a file. saveBitmap makes sure the target directory exists through
 * ensureDirectory, gets a file in it through createFile, then compresses the bitmap into that
 * file. It returns false at the first step that fails. Exceptions are printed and shown as a short
 * Toast, so the context must be able to show one.
 */
package com.melvotia.hcsj.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {


    /**
     * 保存Bitmap到指定位置
     *
     * @param context      上下文
     * @param bitmap       bitmap对象
     * @param pathname     保存目录
     * @param fileName     文件名
     * @param bitmapFormat 图片保存格式
     * @return 保存成功返回true, 保存失败返回false
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String pathname, String fileName, Bitmap.CompressFormat bitmapFormat) {

        FileOutputStream fileOutputStream = null;
        File destFile;
        try {
            // 得到文件夹目录
            File dirFile = ensureDirectory(pathname);
            // A null directory means it neither existed nor could be created.
            if (dirFile == null) {
                return false;
            }

            // 创建文件
            destFile = createFile(context, dirFile, fileName);
            if (destFile == null) {
                //创建文件失败
                return false;
            }
            // 写入数据到新建文件
            fileOutputStream = new FileOutputStream(destFile, false);
            // 压缩获得数据
            if (!bitmap.compress(bitmapFormat, 100, fileOutputStream)) {
                // The stream was opened with append false, so any older content is replaced;
                // quality 100 is the top value and is ignored for PNG.
                return false;
            }

            // The finally block still closes the stream after this return.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "异常:" + e.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 在指定目录建立文件
     *
     * @param context 上下文
     * @param dirFile 目录下
     * @param fileName 文件名
     * @return 文件
     */
    public static File createFile(Context context, File dirFile, String fileName) {
        try{
            File file = new File(dirFile.getAbsolutePath() + File.separator + fileName);
            //文件不存在或是目录时尝试创建文件，创建失败返回null
            if (!file.exists() || file.isDirectory()){
                // An existing plain file is reused as it is; when the path is a directory,
                // createNewFile returns false and the method returns null.
                return file.createNewFile() ? file : null;
            }else {
                return file;
            }

        }catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage() + "," + e.getStackTrace(), Toast.LENGTH_SHORT).show();
        }
        return null;
    }


    /**
     * 确保目录存在
     *
     * @param pathname 目录路径
     * @return 建立成功返回建立后的目录, 失败则返回null
     */
    public static File ensureDirectory(String pathname) {
        File directory = new File(pathname);
        // Reads as (exists && isDirectory) || mkdirs: an existing directory is returned without
        // calling mkdirs, and if the path exists as a regular file, mkdirs fails and null comes
        // back.
        return directory.exists() && directory.isDirectory() || directory.mkdirs() ? directory : null;
    }
}
