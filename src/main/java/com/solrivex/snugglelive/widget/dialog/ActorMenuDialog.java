/*
 * Bottom menu about one user, which the user cannot cancel; that user's id reaches it through the
 * fragment arguments under the key "id", set by getInstanse. Report opens CustomerServiceActivity
 * with "actor" and that id, and cancel dismisses the menu. While its view exists, the dialog
 * listens for the user-profile event on the shared AndroidEventManager: it registers in
 * onCreateView and removes itself in both dismiss and onDestroyView.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.ui.mine.activity.CustomerServiceActivity;
import com.solrivex.snugglelive.utils.MyLog;

public class ActorMenuDialog extends DialogFragment implements EventManager.OnEventListener{
    Unbinder unbinder;
    Context context;
    String target;

    AndroidEventManager manager;

    /**
     * Stores the id in the fragment arguments so it survives re-creation, and onCreateView reads
     * it back.
     */
    public static ActorMenuDialog getInstanse(String target){
        ActorMenuDialog instance = new ActorMenuDialog();
        Bundle args = new Bundle();
        args.putString("id",target);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and outside taps do not close it, so only the cancel button or code calls
        // dismiss.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * Uses a plain commit, so an IllegalStateException from a commit after the host saved its
     * state is only logged and the menu is not shown.
     */
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        }
        catch (IllegalStateException ex) {
            MyLog.d("ABSDIALOGFRAG","Exception:"+ex.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.dialog_actor_menu, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        Bundle arguments = getArguments();
        // Without arguments target stays null, and the report action then passes null along.
        if (null != arguments){
            target = arguments.getString("id");
        }
        unbinder = ButterKnife.bind(this,view);
        manager = AndroidEventManager.getInstance();
        // The listener is added on each view creation, and both dismiss and onDestroyView remove
        // it, so removal can happen twice.
        manager.addEventListener(TvEventCode.Http_userProfile,this);
        return view;
    }

    @OnClick(R.id.tv_report)
    public void onReportClick(){
        CustomerServiceActivity.launch(getContext(),"actor",target);
    }

    @OnClick(R.id.tv_cancel)
    public void onCandelClick(){
        dismiss();
    }

    @OnClick(R.id.tv_add_to_blacklist)
    public void onAddtoBlacklistClick(){
    }

    @Override
    public void dismiss() {
        // unbinder is neither checked nor reset here, so dismiss relies on onCreateView having run
        // and can unbind only once, because a second unbind throws.
        manager.removeEventListener(TvEventCode.Http_userProfile,this);
        unbinder.unbind();
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Covers teardown that bypasses dismiss, so the event manager stops holding this fragment
        // once its view is gone.
        manager.removeEventListener(TvEventCode.Http_userProfile, this);
        super.onDestroyView();
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Http_userProfile) {

        }
    }
}
