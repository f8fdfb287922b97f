/*
 * Upload listener for one image in a FeedbackUploader batch. Each success records the path with a
 * "/" prefix, and every finish, success or failure, increments uploadedCount.
 */
package com.belvitec.supero.api;

class ImageUploadCallback implements OssUploadListener {
    final FeedbackUploader owner;
    final String remotePath;

    ImageUploadCallback(FeedbackUploader owner, String remotePath) {
        this.owner = owner;
        this.remotePath = remotePath;
    }

    @Override
    public void onSuccess() {
        owner.uploadedPaths.add("/" + remotePath);
        owner.uploadedCount++;

        if (owner.uploadedCount >= owner.totalCount) {
            owner.listener.onAllImagesUploaded(owner.uploadedPaths);
        }
    }

    @Override
    public void onFailure() {
        owner.listener.onImageUploadFailed();

        owner.uploadedCount++;

        // A failed image still counts toward completion, so onAllImagesUploaded still fires once
        // all uploads finish, holding only the successful paths.
        if (owner.uploadedCount >= owner.totalCount) {
            owner.listener.onAllImagesUploaded(owner.uploadedPaths);
        }
    }
}
