/*
 * Bottom-anchored dialog that lets the host pick a seat for one user, then pushes either an
 * accept-seat event or an invite-seat event carrying the user's id and the seat number. It must be
 * shown from a VoicePartyActivity: initView casts the context to read the seat list and radio
 * mode, and onConfirmClicked casts it again. The target user, type and wanted seat come from the
 * constructor and are written to the saved-state bundle, then read back on re-creation. Views are
 * bound in onCreateView and unbound in whichever of dismiss or onDestroy runs first.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.live.adpapter.InviteSeatsAdapter;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;

public class AcotrInviteSeatDialog extends DialogFragment {

    /**
     * onConfirmClicked only checks for TYPE_ACCEPT_SEAT, so any other type value sends the invite
     * event.
     */
    public static final int TYPE_ACCEPT_SEAT = 1;
    public static final int TYPE_INVITE_SEAT = 2;

    Context context;
    /**
     * This is the list position to preselect, and it is applied only when it falls between 0 and
     * 8, so a value such as -1 leaves nothing selected.
     */
    int userWantedSeat;
    SimpleProfileBean target;
    int type;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_seats)
    RecyclerView rvSeats;
    AndroidEventManager manager;
    Unbinder unbinder;
    ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> seats;
    InviteSeatsAdapter adapter;

    /**
     * The arguments are kept only in fields, and onSaveInstanceState persists them so that
     * re-creation through the no-arg constructor can restore them in onCreate.
     */
    public AcotrInviteSeatDialog(Context context, int type, SimpleProfileBean target, int userWantedSeat) {
        this.context = context;
        this.target = target;
        this.userWantedSeat = userWantedSeat;
        this.type = type;
    }

    /** For the system, which re-creates the dialog after a configuration change or restore. */
    public AcotrInviteSeatDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context passed to the constructor is kept, so this only fills the field when the
        // dialog was re-created without one.
        if (this.context == null) {
            this.context = context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NO_TITLE, 0);
        // On re-creation this overwrites the fields, using the same keys that onSaveInstanceState
        // writes.
        if (savedInstanceState != null) {
            target = savedInstanceState.getParcelable("target");
            type = savedInstanceState.getInt("type");
            userWantedSeat = savedInstanceState.getInt("userWantedSeat");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("target", target);
        outState.putInt("type", type);
        outState.putInt("userWantedSeat", userWantedSeat);
    }

    /**
     * Uses a plain commit, so an IllegalStateException, such as one from committing after the host
     * saved its state, is only logged and the dialog is not shown.
     */
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException ex) {
            MyLog.d("ABSDIALOGFRAG", "Exception:" + ex.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The layout is inflated with the window's content frame as the parent for its layout
        // params but is not attached to it, because the DialogFragment attaches the returned view.
        View view = inflater.inflate(R.layout.dialog_invite_seat, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Binding has to come before initView, which writes to tvTitle and rvSeats.
        unbinder = ButterKnife.bind(this, view);
        manager = AndroidEventManager.getInstance();
        initView();
        return view;
    }

    private void initView() {
        if (null != target) {
            tvTitle.setText(String.format("抱%s上座", target.getNickname()));
        }
        seats = new ArrayList<>();
        VoicePartyActivity activity = (VoicePartyActivity) context;
        // In radio mode only two entries are listed, normal seats 0 and 8, so list position 1
        // stands for seat 8, and getNormalSeats must hold at least nine entries.
        if (activity.isVoiceRadio()) {
            seats.add(activity.getNormalSeats().get(0));
            seats.add(activity.getNormalSeats().get(8));
        } else {
            seats.addAll(activity.getNormalSeats());
        }
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        rvSeats.setLayoutManager(layoutManager);
        adapter = new InviteSeatsAdapter(context, seats);
        // Uses the same 0 to 8 range that onConfirmClicked accepts.
        if (userWantedSeat >= 0 && userWantedSeat <= 8) {
            adapter.setSelectedSeat(userWantedSeat);
        }
        rvSeats.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        MyLog.e("AcotrInviteSeatDialog", "Seats cout:" + seats.size());
    }

    @OnClick(R.id.tv_cancel)
    public void onCancleClicked() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClicked() {
        int seat = adapter.getSelectedSeat();
        if (seat >= 0 && seat <= 8) {
            // Turns the list position into a seat number. For example, in radio mode the second
            // item gives position 1, which is sent as seat 8, while position 0 stays seat 0.
            if (seat == 1 && ((VoicePartyActivity) context).isVoiceRadio()) {
                seat = 8;// 电台模式下列表第二项对应座位8
            }
            if (type == TYPE_ACCEPT_SEAT) {
                // The seat number is sent as a string, after the "party" tag and the target's id.
                manager.pushEvent(TvEventCode.Http_actorAcceptSeat, "party", target.getId(), String.valueOf(seat));
            } else {
                manager.pushEvent(TvEventCode.Http_actorInviteSeat, "party", target.getId(), String.valueOf(seat));
            }
            dismiss();
        } else {
            // When getSelectedSeat is outside 0 to 8, the dialog stays open and shows a prompt to
            // choose a seat.
            ToastUtil.show("请选择座位");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The reset stops onDestroy from unbinding a second time after dismiss, which would throw.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
