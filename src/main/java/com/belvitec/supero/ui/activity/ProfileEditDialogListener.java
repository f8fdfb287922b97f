/*
 * Button handler for a profile field edit dialog: it reads the EditText and passes its text, with
 * the field name the dialog was built for, to activity.applyFieldValue.
 */
package com.belvitec.supero.ui.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class ProfileEditDialogListener implements DialogInterface.OnClickListener {
        final ProfileActivity activity;
        final EditText editText;
        final String fieldName;

        ProfileEditDialogListener(ProfileActivity activity, EditText editText, String fieldName) {
            this.activity = activity;
            this.editText = editText;
            this.fieldName = fieldName;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Starts as an empty string so applyFieldValue never receives null when the EditText
            // has no text.
            String value = "";
            if (editText.getText() != null) {
                value = editText.getText().toString();
            }
            activity.applyFieldValue(fieldName, value);
        }
    }
