/*
 * Hosts one or two SeatRequestQueueFragment children in its layout. onViewCreated always places
 * the normal-seat queue, and adds the boss-seat queue only when the activity has the boss seat
 * enabled, otherwise hiding its heading. Both placements go into one transaction. The activity
 * comes from the constructor, or from onAttach after re-creation. notifyDataSetChange forwards a
 * refresh to whichever children exist.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.live.fragment.SeatRequestQueueFragment;

/**
 * The queue of pending seat requests: the normal seats, and the boss seat when the party has one.
 */
public class SeatRequestQueueDialog extends DialogFragment {
    private VoicePartyActivity activity;
    private SeatRequestQueueFragment seatsFragment;
    private SeatRequestQueueFragment bossSeatFragment;

    public SeatRequestQueueDialog(VoicePartyActivity activity) {
        this.activity = activity;
    }

    /** For the system, which re-creates the dialog after a configuration change or restore. */
    public SeatRequestQueueDialog() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (activity == null) {
            // This cast assumes the host is a VoicePartyActivity and throws ClassCastException
            // otherwise.
            activity = (VoicePartyActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_seat_queueing, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        seatsFragment = new SeatRequestQueueFragment(false);
        // Replace swaps out any fragment already in the container, so recreating the view does not
        // stack a second queue.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction().replace(R.id.fl_seat_requests, seatsFragment);
        // The activity is read here, after onAttach has guaranteed it is set.
        if (activity.isBossSeatEnabled()) {
            bossSeatFragment = new SeatRequestQueueFragment(true);
            ft.replace(R.id.fl_boss_seat_requests, bossSeatFragment);
        } else {
            view.findViewById(R.id.tv_boss_seat_requests).setVisibility(View.GONE);
        }
        ft.commit();
    }

    public void notifyDataSetChange() {
        // Both checks are needed because this may be called before onViewCreated, and the boss
        // queue exists only when the boss seat is enabled.
        if (seatsFragment != null) {
            seatsFragment.notifyDataSetChange();
        }
        if (bossSeatFragment != null) {
            bossSeatFragment.notifyDataSetChange();
        }
    }
}
