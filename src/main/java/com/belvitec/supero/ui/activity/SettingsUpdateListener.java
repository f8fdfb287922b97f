/*
 * Receives the result of an update check and, only when an update is available, shows the update
 * dialog with the returned info over the settings screen.
 */
package com.belvitec.supero.ui.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

class SettingsUpdateListener implements UmengUpdateListener {
        final SettingsActivity activity;

        SettingsUpdateListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
            switch (updateStatus) {
                case UpdateStatus.Yes: // has update
                    UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                    break;
                // Every other status is ignored silently, with no message to the user.
                default:
                    break;
            }
        }
    }
