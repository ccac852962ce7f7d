/*
 * Returns one display string for a user's status, chosen from string resources.
 */
package com.solrivex.snugglelive.global;

import android.content.Context;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.UserStatusBean;

public class UserStatusUtils {
    /**
     * For an online user, each later check overwrites the earlier one, so the order of priority is
     * invisible, then party, then living, then chatting, then plain online. For example, online,
     * living and in a party gives the in-party string. An offline user gives an empty string, and
     * so does a null bean, because its exception is caught.
     */
    public static String getUserStringStatus(UserStatusBean s) {
        String str_status = "";
        try {
            Context c = Application.getContext();
            if (s.isOnline()) {
                //是否在线
                str_status = c.getString(R.string.user_state_online);
                if (s.isChatting()) {
                    //是否聊天中
                    str_status = c.getString(R.string.user_state_chatting);
                }
                if (s.isLiving()) {
                    //是否直播中
                    str_status = c.getString(R.string.user_state_living);
                }
                if (s.isIn_party()) {
                    //是否在派对中
                    str_status = c.getString(R.string.user_state_in_party);
                }
                if (s.isInvisible()) {
                    //是否隐身中
                    str_status = c.getString(R.string.user_state_invisible);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_status;

    }
}
