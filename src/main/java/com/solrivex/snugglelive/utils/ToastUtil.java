/*
 * Shows toasts through a ToastManager bound to the application context, from plain text, string
 * resource ids or a failed Event. For errors, it picks the message from the event's FailException
 * code, or otherwise uses the caller's text or a generic request-failure string.
 */
package com.solrivex.snugglelive.utils;

import android.text.TextUtils;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.FailException;

public class ToastUtil {

  private ToastUtil() {
  }

  public static void show(CharSequence message) {
    // Null or empty text is dropped, so no blank toast is shown.
    if (TextUtils.isEmpty(message)) {
      return;
    }
    ToastManager.getInstance(Application.getContext()).show(message.toString());
  }

  public static void show(int message) {
    show(Application.getContext().getString(message));
  }

  public static void showError(Event event) {
    if (event == null) {
      return;
    }
    // Passing an empty message makes the generic failure string the fallback when there is no
    // FailException.
    showError(event, "");
  }
  public static void showError(Event event, int msg) {
    showError(event, Application.getContext().getString(msg));
  }
  public static void showError(Event event, String msg) {
    if (event == null) {
      return;
    }
    // For a FailException, only code 408 (the timeout string) and code 200 (the exception's own
    // message) show a toast. Any other code shows nothing, and msg is ignored in this branch.
    if (event.getFailException() instanceof FailException) {
      if (((FailException)event.getFailException()).getCode() == 408){
        show(R.string.err_netconnection_timeout);
      }else if (((FailException)event.getFailException()).getCode() == 200) {
        show(((FailException) event.getFailException()).getMessage());
      }
    } else {
      if (TextUtils.isEmpty(msg)) {
        show(R.string.err_request_failed);
      }else{
        show(msg);
      }
    }
  }
}
