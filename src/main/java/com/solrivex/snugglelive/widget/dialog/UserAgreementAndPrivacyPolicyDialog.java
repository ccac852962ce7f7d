/*
 * Shows a dialog that the user can only leave through its two buttons. The two text links open the
 * agreement and privacy screens, and clicks reach the annotated methods through ButterKnife. The
 * Unbinder created in onCreateView is released in onDestroyView. Agreeing stores both consent
 * flags, starts the SDKs, broadcasts a local event and then dismisses. Exiting dismisses the
 * dialog and finishes the activities held by the app's ActivityManager.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.mine.activity.PrivacyPolicyActivity;
import com.solrivex.snugglelive.ui.mine.activity.ProtocolActivity;
import com.solrivex.snugglelive.utils.ActivityManager;

/**
 * First-run dialog asking to agree to the user agreement and privacy policy; agreeing starts the
 * SDKs, exiting closes the app.
 */
public class UserAgreementAndPrivacyPolicyDialog extends DialogFragment {

    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches can't dismiss it, so the buttons are the only way out.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_useragreement_privacy, container, false);
        // Binds the @OnClick methods below to views in this layout, and keeps the Unbinder so
        // onDestroyView can release those bindings.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a second onDestroyView, or one without a bound view, a no-op.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.tv_protocol)
    public void goProtocol(View view) {
        startActivity(new Intent(getContext(), ProtocolActivity.class));
    }

    @OnClick(R.id.tv_privacy_policy)
    public void goPrivacyPolicy(View view) {
        Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
        // Unlike goProtocol, this screen is opened with an extra that PrivacyPolicyActivity reads
        // itself.
        intent.putExtra("isShowButtons", false);
        startActivity(intent);
    }

    @OnClick(R.id.btn_agree)
    public void onAgreeUserAgreementAndPrivacyPolicy(View view) {
        // Not shown again on later starts; the login screen's checkbox still gates each login.
        Settings.IS_FIRST_LOGIN.putValue(getContext(), false);
        // Both flags are written before initSDKs and the event, so any listener of
        // Local_Msg_Agree_Privacy that reads IS_AGREE_PRIVACY already sees true.
        Settings.IS_AGREE_PRIVACY.putValue(getContext(), true);
        Application.getApplication().initSDKs();
        AndroidEventManager.getInstance().runEvent(TvEventCode.Local_Msg_Agree_Privacy);
        // dismissAllowingStateLoss still dismisses after the host's state was saved, where
        // dismiss() would throw.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.btn_exit)
    public void onExitClicked(View view) {
        dismissAllowingStateLoss();
        ActivityManager.getInstance().finishAll();
    }
}
