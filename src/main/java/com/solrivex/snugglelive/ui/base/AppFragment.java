/*
 * Mirrors the activity base for fragments. The event helpers register this fragment with the
 * AndroidEventManager singleton and results arrive in onEventRunEnd. The loading dialog is the
 * host AppActivity's own, so fragment and activity share one dialog.
 */
package com.solrivex.snugglelive.ui.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;

/**
 * Base of the app's fragments: listens to event codes through the app's event bus and shows the
 * hosting screen's loading dialog.
 */
public class AppFragment extends Fragment implements EventManager.OnEventListener {
    /**
     * Taken when the fragment object is built, whereas mContext stays null until onAttach.
     */
    protected Application application = Application.getApplication();
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void addEventListener(int eventCode) {
        AndroidEventManager.getInstance().addEventListener(eventCode, this);
    }

    public void removeEventListener(int eventCode) {
        AndroidEventManager.getInstance().removeEventListener(eventCode, this);
    }

    public void pushEvent(int eventCode, Object... params) {
        AndroidEventManager.getInstance().pushEvent(eventCode, params);
    }

    public void runEvent(int eventCode, Object... params) {
        AndroidEventManager.getInstance().runEvent(eventCode, params);
    }

    @Override
    public void onEventRunEnd(Event event) {
    }

    public void showLoadingDialog() {
        // A detached fragment (null activity) or a host that is not an AppActivity fails the
        // instanceof check, so the call does nothing; the same applies to dismissLoadingDialog.
        if (getActivity() instanceof AppActivity) {
            ((AppActivity) getActivity()).showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if (getActivity() instanceof AppActivity) {
            ((AppActivity) getActivity()).dismissLoadingDialog();
        }
    }
}
