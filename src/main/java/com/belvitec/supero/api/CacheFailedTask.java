/*
 * Runs on the main thread after a failed image cache and reports it to the current listener, if
 * any.
 */
package com.belvitec.supero.api;

class CacheFailedTask implements Runnable {
    final ImageCacheManager owner;

    CacheFailedTask(ImageCacheManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onCacheFailed();
        }
    }
}
