/*
 * Gives the screens that extend it a shared base. onCreate records the activity in the app's
 * ActivityManager, and onDestroy drops it after closing the loading dialog. The event helpers
 * forward to the AndroidEventManager singleton with this activity as the listener, and results
 * come back through onEventRunEnd, which subclasses override. Permission results are filtered to
 * the granted ones before onPermissionsGranted runs. An optional global-layout listener on a root
 * view turns visible-height changes into keyboard shown or hidden calls on the listener set with
 * setOnKeyboardChangedExtraListener.
 */
package com.solrivex.snugglelive.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: listens to event codes through the app's event bus, shows a loading
 * dialog, and reports granted permissions and soft keyboard changes.
 */
public class AppActivity extends AppCompatActivity implements EventManager.OnEventListener {

    public interface OnKeyboardChangedExtraListener {
        void onKeyboardChanged(boolean isShow, int keyboardHeight);
    }

    protected Application application;
    protected Context mContext;
    private ProgressDialog loadingDialog;
    private View keyboardRoot;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    /**
     * Read on each layout pass, so it may be set before or after addSoftKeyboardListener; null
     * silences the callbacks.
     */
    private OnKeyboardChangedExtraListener keyboardChangedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = Application.getApplication();
        mContext = this;
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before super.onDestroy keeps its window from outliving the activity.
        dismissLoadingDialog();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * onDestroy does not undo this registration, so a subclass must call removeEventListener for
     * every code it adds.
     */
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
        // Created once and reused. It is not cancelable, so only dismissLoadingDialog closes it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        // The isShowing check keeps repeated calls from showing it twice, and isFinishing skips
        // showing on a screen that is closing.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Called with the permissions of a request that the user granted, when there are any.
     */
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Asks for the permissions; the answer comes back through onPermissionsGranted. The rationale
     * is not shown here: callers show their own tip dialog.
     */
    public void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        // Bounded by both arrays, so a short grantResults, such as the empty one of a cancelled
        // request, cannot overrun; denied permissions are left out and get no callback.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            onPermissionsGranted(requestCode, granted);
        }
    }

    public void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Watches the root view's visible height; a drop of more than a quarter of the screen is taken
     * as the soft keyboard showing.
     */
    public void addSoftKeyboardListener(View root) {
        // Detaches any earlier listener first, so only one root is watched at a time.
        removeSoftKeyboardListener();
        keyboardRoot = root;
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a first layout with the keyboard hidden reports nothing; callbacks
            // fire only when the state changes.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                keyboardRoot.getWindowVisibleDisplayFrame(rect);
                // Example: root height 2000 and visible bottom 1200 give 800, which is above 2000
                // / 4 = 500, so the keyboard counts as shown with height 800. A bottom of 1900
                // gives 100, so it counts as hidden and is reported as 0.
                int height = keyboardRoot.getRootView().getHeight() - rect.bottom;
                boolean isShow = height > keyboardRoot.getRootView().getHeight() / 4;
                if (isShow != shown && keyboardChangedListener != null) {
                    keyboardChangedListener.onKeyboardChanged(isShow, isShow ? height : 0);
                }
                shown = isShow;
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    public void removeSoftKeyboardListener() {
        if (keyboardRoot != null) {
            // The listener object is kept but detached. Nulling keyboardRoot marks that nothing is
            // registered, so a second call does nothing.
            keyboardRoot.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardRoot = null;
        }
    }

    public void setOnKeyboardChangedExtraListener(OnKeyboardChangedExtraListener listener) {
        keyboardChangedListener = listener;
    }
}
