/*
 * launch puts the partner's nickname, avatar URL and id into the intent, and onCreate reads them
 * back under the same keys. It places a ChatMsgFragment built from them into fl_content. Keyboard
 * show and hide callbacks, with the keyboard height, are passed to that fragment. The
 * soft-keyboard listener on the root view is added in onCreate and removed in onDestroy.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.main.fragment.ChatMsgFragment;

/**
 * Private chat with one user: hosts ChatMsgFragment for the partner's id, nickname and avatar, and
 * tells it when the soft keyboard opens.
 */
public class ChatMsgActivity extends AppActivity {

    /**
     * Kept so the keyboard callback reaches the same fragment instance that was committed.
     */
    private ChatMsgFragment fragment;

    /**
     * The extra keys written here must match the ones onCreate reads, or the fragment gets nulls.
     */
    public static void launch(Context context, String username, String avatarUrl, String target) {
        Intent intent = new Intent(context, ChatMsgActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("avatarUrl", avatarUrl);
        intent.putExtra("target", target);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_msg);
        Intent intent = getIntent();
        fragment = ChatMsgFragment.getInstanse(intent.getStringExtra("username"),
                intent.getStringExtra("avatarUrl"), intent.getStringExtra("target"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
        addSoftKeyboardListener(getWindow().getDecorView().getRootView());
        // Set only after the fragment exists, since the callback calls into it.
        setOnKeyboardChangedExtraListener((isShow, keyboardHeight) -> fragment.onKeyboardHeightChanged(isShow, keyboardHeight));
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, matching its registration in onCreate.
        removeSoftKeyboardListener();
        super.onDestroy();
    }
}
