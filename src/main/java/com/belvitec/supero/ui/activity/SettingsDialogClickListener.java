package com.belvitec.supero.ui.activity;

import android.content.DialogInterface;

class SettingsDialogClickListener implements DialogInterface.OnClickListener {
        final SettingsActivity activity;

        SettingsDialogClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
        }
    }
