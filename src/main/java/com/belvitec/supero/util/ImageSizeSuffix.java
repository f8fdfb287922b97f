/*
 * Maps the width an image will be shown at to a suffix for its link.
 */
package com.belvitec.supero.util;

/**
 * Picks the image host's size style for a width in pixels: the smallest "@!a_<w>w" at least that
 * wide, or the source picture "@!a_src" beyond the widest.
 */
public class ImageSizeSuffix {
    private static final int[] WIDTHS = {240, 480, 720, 1080};

    public static String getImageSuffix(int widthPx) {
        // Widths are tried smallest first. For example, 500 gives @!a_720w, exactly 480 gives
        // @!a_480w, 1200 gives @!a_src, and 0 or less gives @!a_240w.
        for (int width : WIDTHS) {
            if (widthPx <= width) {
                return "@!a_" + width + "w";
            }
        }
        return "@!a_src";
    }
}
