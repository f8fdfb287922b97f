/*
 * Applies the choice from a feedback-type picker dialog: the chosen type's name is shown in the
 * text view and its id is stored on the pending feedback info.
 */
package com.belvitec.supero.ui.activity;

import android.content.DialogInterface;

import com.belvitec.supero.model.FeedbackType;

class FeedbackTypeDialogListener implements DialogInterface.OnClickListener {
        final AddFeedbackActivity activity;

        FeedbackTypeDialogListener(AddFeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // which is the clicked item index, mapped to a FeedbackType through the activity's
            // adapter.
            FeedbackType feedbackType = activity.feedbackTypeAdapter.getType(which);
            activity.tvFeedbackType.setText(feedbackType.typeName);
            activity.feedbackInfo.type = feedbackType.id;
        }
    }
