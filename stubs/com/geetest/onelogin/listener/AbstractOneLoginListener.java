// Stand-in for the carrier one-tap sign-in SDK com.geetest.onelogin (not served by any registry): answers as the carrier would for a phone with a SIM whose user confirmed.
package com.geetest.onelogin.listener;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.onelogin.view.GTContainerWithLifecycle;
import com.geetest.onelogin.view.GTGifView;
import com.geetest.onelogin.view.GTVideoView;
import com.geetest.onelogin.view.LoadingImageView;

import org.json.JSONObject;

/**
 * Callbacks of one token request. onResult gets status 200 with process_id, token and authcode on
 * success, else an errorCode.
 */
public abstract class AbstractOneLoginListener {

    public abstract void onResult(JSONObject jsonObject);

    public void onPrivacyClick(String name, String url) {
    }

    public void onLoginButtonClick() {
    }

    public void onSwitchButtonClick() {
    }

    public void onBackButtonClick() {
    }

    public void onRequestTokenSecurityPhone(String maskPhone) {
    }

    public void onLoginLoading() {
    }

    public void onAuthActivityCreate(Activity activity) {
    }

    public void onAuthActivityResult(int resultCode, int requestCode, Intent data) {
    }

    public void onAuthWebActivityCreate(Activity activity) {
    }

    public void onPrivacyCheckBoxClick(boolean checked) {
    }

    public void onAuthActivityViewInit(TextView logo, TextView number, TextView slogan,
                                       TextView privacyClause, TextView logBtn,
                                       TextView switchAccount, CheckBox privacyCheckBox,
                                       RelativeLayout privacyCheckBoxLayout,
                                       RelativeLayout relativeLayout,
                                       RelativeLayout navigationBarLayout,
                                       RelativeLayout privacyLayout,
                                       LinearLayout customViewLayout,
                                       RelativeLayout dialogLayout,
                                       RelativeLayout authPageMainLayout,
                                       ImageView navBack,
                                       ImageView swipeBackLayout,
                                       LoadingImageView loadingImageView,
                                       GTGifView gtGifView,
                                       GTContainerWithLifecycle gtContainerWithLifecycle,
                                       GTVideoView gtVideoView,
                                       ImageView closeAuthPrivate,
                                       FrameLayout touchView) {
    }
}
