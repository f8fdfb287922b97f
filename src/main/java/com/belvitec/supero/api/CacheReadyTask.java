/*
 * Runs on the main thread once the cached image exists and tells the current listener, if any.
 */
package com.belvitec.supero.api;

class CacheReadyTask implements Runnable {
    final ImageCacheManager owner;

    CacheReadyTask(ImageCacheManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onCacheReady();
        }
    }
}
