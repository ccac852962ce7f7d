// Stand-in for the device identifier SDK com.github.gzuliyujiang.oaid (not served by any registry):
// gives an id that stays the same for the device instead of the vendor advertising id.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device id lookup.
 */
public class DeviceID {

    /**
     * Answers at once with ANDROID_ID, or where the device has none with a random id kept in the
     * app's preferences.
     */
    public static void getOAID(Context context, IGetter getter) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences preferences = context.getSharedPreferences("oaid", Context.MODE_PRIVATE);
            id = preferences.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("id", id).apply();
            }
        }
        // Always succeeds here, at once; the library can report failure through onOAIDGetError.
        getter.onOAIDGetComplete(id);
    }
}
