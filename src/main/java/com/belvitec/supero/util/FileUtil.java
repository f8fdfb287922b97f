/*
 * File helpers that cut the name off a path and copy one file's bytes into another.
 */
package com.belvitec.supero.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * The last part of a path or url, e.g. "/a/b.jpg" gives "b.jpg".
     */
    public static String getFileName(String path) {
        // With no slash the whole string is returned, and a trailing slash gives an empty name.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static void copyFile(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        // The nested try blocks close each stream even when opening the target, reading or writing
        // throws, and the exception still propagates.
        try {
            // An existing target is truncated and then overwritten.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
