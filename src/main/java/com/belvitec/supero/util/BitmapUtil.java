/*
 * These helpers load a picture file at reduced size to save memory and encode a bitmap as JPEG
 * bytes.
 */
package com.belvitec.supero.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * Decodes the picture halved as often as it stays at least reqWidth wide and reqHeight high
     * (0 puts no bound on that side).
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This is a bounds-only pass: it allocates no pixels and fills only outWidth and
        // outHeight.
        BitmapFactory.decodeFile(path, options);

        int inSampleSize = 1;
        int halfWidth = options.outWidth / 2;
        int halfHeight = options.outHeight / 2;
        // Example: a 4000x3000 file with 1000x1000 requested has halves of 2000x1500. Size 1
        // passes the test, and size 2 fails on 750, so inSampleSize 2 decodes a 2000x1500 bitmap.
        // The value is always a power of two.
        while (halfWidth / inSampleSize >= reqWidth && halfHeight / inSampleSize >= reqHeight) {
            inSampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90. JPEG stores no alpha, so transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
