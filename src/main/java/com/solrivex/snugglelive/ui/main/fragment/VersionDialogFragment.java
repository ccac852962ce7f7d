package com.solrivex.snugglelive.ui.main.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.utils.MyLog;

/**
 * Update prompt that shows a title and description and passes the upgrade button click to a
 * listener supplied by the caller.
 */
public class VersionDialogFragment extends DialogFragment {
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";

    private String title;
    private String description;
    private View.OnClickListener positiveCallback;

    /**
     * Title and message go in the arguments so they survive re-creation; cancelable is set on the
     * fragment itself.
     */
    public static VersionDialogFragment getInstance(String title, String message, boolean cancelable){
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(DESCRIPTION, message);

        VersionDialogFragment fragment = new VersionDialogFragment();
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        title = args.getString(TITLE);
        description = args.getString(DESCRIPTION);
        // Re-created by the system, the dialog has lost the caller's listener; the re-created
        // caller checks the version again and shows a new one, so this copy goes.
        if (savedInstanceState != null && positiveCallback == null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * The show is committed directly, and an IllegalStateException, for example after state has
     * been saved, is logged and dropped, so the dialog may simply not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            MyLog.d("ABSDIALOGFRAG", "Exception:" + e.toString());
        }
    }

    public void show(FragmentManager manager, View.OnClickListener callback) {
        // The callback lives only in this field and is not saved in the arguments, so a
        // re-created dialog dismisses itself in onCreate.
        this.positiveCallback = callback;

        show(manager, "VersionDialogFragment");
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_update, null);

        TextView titleTV = view.findViewById(R.id.tv_title);
        TextView descTV = view.findViewById(R.id.tv_description);
        Button upgradeBtn = view.findViewById(R.id.btn_upgrade);
        titleTV.setText(title);
        descTV.setText(description);
        // No code shown here closes the dialog on a click.
        upgradeBtn.setOnClickListener(positiveCallback);

        builder.setView(view);
        return builder.create();
    }

}
