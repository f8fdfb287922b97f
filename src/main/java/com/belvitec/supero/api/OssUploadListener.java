/*
 * Told on the main thread whether an upload succeeded or failed.
 */
package com.belvitec.supero.api;

public interface OssUploadListener {
    void onSuccess();

    void onFailure();
}
