/*
 * ImageCacheManager reports load outcomes here, on the main thread.
 */
package com.belvitec.supero.api;

public interface ImageCacheListener {
    /**
     * 帖子文件加载完成后的回调
     *
     */
    void onCacheReady();

    void onCacheFailed();
}
