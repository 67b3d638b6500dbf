/*
 * Builds file paths under a piano folder on external storage. On each request it creates the
 * record, download or image subfolder if that folder is missing.
 */
package cn.zenrevik.piano.common.util;

import android.os.Environment;

import java.io.File;

/**
 * <p>Piano文件路径工具类</p>
 *
 */

public class PianoPaths {

    /**
     * These constants are computed once, when the class loads. The folder constants end with a
     * slash, so file names can be appended directly.
     */
    public static final String rootPath = Environment.getExternalStorageDirectory().getPath() + File.separatorChar + "piano/";
    public static final String recordPath = rootPath + "record/";
    public static final String downloadPath = rootPath + "download/";
    public static final String imagePath = rootPath + "image/";
    public static final String cropImagePath = rootPath + "crop.png";

    public static String getRecordFilePath(String filename) {
        File recordDir = new File(recordPath);
        if (!recordDir.exists()) {
            // The mkdirs result is not checked, and the path is returned either way.
            recordDir.mkdirs();
        }
        // Record files get a .pcm extension, so the name take1 gives record/take1.pcm under the
        // root.
        return recordPath + filename + ".pcm";

    }

    public static String getDownloadFilePath(String filename) {
        File downloadDir = new File(downloadPath);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        return downloadPath + filename;

    }

    public static String getImageDirPath() {
        File imageDir = new File(imagePath);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        return imagePath;
    }
}
