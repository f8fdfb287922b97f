package com.belvitec.supero.ui.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class ProfileEditDialogListener implements DialogInterface.OnClickListener {
        final ProfileActivity activity;
        final EditText editText;
        final String key;

        ProfileEditDialogListener(ProfileActivity activity, EditText editText, String key) {
            this.activity = activity;
            this.editText = editText;
            this.key = key;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            String value = "";
            if (editText.getText() != null) {
                value = editText.getText().toString();
            }
            activity.applyFieldValue(key, value);
        }
    }
