// Stand-in for the carrier one-tap sign-in SDK com.geetest.onelogin (not served by any registry): answers as the carrier would for a phone with a SIM whose user confirmed.
package com.geetest.onelogin.view;

import android.content.Context;
import android.view.View;

/**
 * GIF background of the auth page.
 */
public class GTGifView extends View {

    public GTGifView(Context context) {
        super(context);
    }
}
