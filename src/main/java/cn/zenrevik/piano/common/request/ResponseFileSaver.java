/*
 * A single static helper that streams an OkHttp ResponseBody into a file, creating missing parent
 * folders and removing the file when an I/O error occurs.
 */
package cn.zenrevik.piano.common.request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded body to a file.
 */
public class ResponseFileSaver {

    /**
     * Writes the whole body to the path (its folder is made when missing); true only when all of
     * it was written. A partly written file is deleted.
     */
    public static boolean save(ResponseBody body, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The result of mkdirs is not checked; if it fails, opening the stream throws
            // FileNotFoundException, an IOException, and false is returned.
            dir.mkdirs();
        }
        // try-with-resources closes both streams, also on failure, so the body is consumed either
        // way.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1; an empty body gives an empty file and
            // true.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }
}
