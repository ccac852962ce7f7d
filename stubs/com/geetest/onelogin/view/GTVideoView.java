// Stand-in for the carrier one-tap sign-in SDK com.geetest.onelogin (not served by any registry): answers as the carrier would for a phone with a SIM whose user confirmed.
package com.geetest.onelogin.view;

import android.content.Context;
import android.widget.VideoView;

/**
 * Video background of the auth page.
 */
public class GTVideoView extends VideoView {

    public GTVideoView(Context context) {
        super(context);
    }
}
