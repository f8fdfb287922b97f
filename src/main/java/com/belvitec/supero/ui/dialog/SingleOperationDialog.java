/*
 * A titleless dialog showing one tappable line of text, the operation label passed to newInstance.
 * The label travels in the fragment arguments and is read in onCreate. onCreateView puts it in a
 * text view whose tap goes to OperationClickListener, which runs the listener given to
 * setOperateClickListener and then dismisses the dialog.
 */
package com.belvitec.supero.ui.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.belvitec.supero.R;

public class SingleOperationDialog extends DialogFragment {

    private static final String ARGS_OPERATION = "args_operation";

    private String operation;
    /**
     * Package-private for OperationClickListener; as a plain field it is lost when the system
     * recreates the fragment, unlike the label kept in the arguments.
     */
    View.OnClickListener operateClickListener;

    public static SingleOperationDialog newInstance(String operation) {
        SingleOperationDialog dialog = new SingleOperationDialog();
        Bundle args = new Bundle();
        args.putString(ARGS_OPERATION, operation);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOperateClickListener(View.OnClickListener listener) {
        operateClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            operation = args.getString(ARGS_OPERATION);
        } else {
            // A dialog built without newInstance has no arguments and is dismissed; operation then
            // stays null.
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_article_operation, null);
        TextView tvMessage = (TextView) v.findViewById(R.id.tv_article_operation);
        tvMessage.setText(operation);
        tvMessage.setOnClickListener(new OperationClickListener(this));
        return v;
    }
}
