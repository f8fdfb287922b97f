/*
 * Clears Glide's image caches when the settings dialog's button is pressed and shows a toast once
 * the disk cache is done.
 */
package com.belvitec.supero.ui.activity;

import android.content.DialogInterface;

import com.bumptech.glide.Glide;

class SettingsDialogClickListener implements DialogInterface.OnClickListener {
        final SettingsActivity activity;

        SettingsDialogClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // The memory cache is cleared here on the main thread, the disk cache off it.
            Glide.get(activity).clearMemory();
            // Glide requires clearDiskCache to run off the main thread, so a plain background
            // thread does it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(activity).clearDiskCache();
                    // Toasts must be shown on the main thread, so this one is posted back and
                    // appears only after the disk cache is cleared.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.showToast("缓存已清除");
                        }
                    });
                }
            }).start();
        }
    }
