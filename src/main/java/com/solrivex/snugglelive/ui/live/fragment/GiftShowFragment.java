/*
 * Shows gift animations for one live session. The fragment reads the session id from its arguments
 * and registers for gift events while its view exists. Only gifts whose session equals that id are
 * passed to the bound CustomGiftView. The gift view is resumed and paused with the fragment and
 * cancelled when the view is destroyed, before the ButterKnife bindings are released.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgGift;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.widget.CustomGiftView;

public class GiftShowFragment extends AppFragment {
    private Unbinder unbinder;
    /**
     * Session id that incoming gifts are matched against; it is set from the "id" argument in
     * onCreateView and can be replaced later through setSessionId.
     */
    String id;
    @BindView(R.id.llgiftcontent)
    CustomGiftView rewardLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_gift_show, container, false);
        // Binding has to happen before anything touches rewardLayout; the returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        id =getArguments().getString("id");
        // Paired with the removal in onDestroyView, so gift events are handled only while
        // rewardLayout is bound.
        addEventListener(TvEventCode.Msg_GIFT);
        return view;
    }

    public void setSessionId(String id){
        this.id = id;
    }
    /**
     * Stores the session id under the "id" key, which onCreateView reads back from the arguments.
     */
    public static GiftShowFragment getInstanse(String sessionId){
        GiftShowFragment messageListFragment=new GiftShowFragment();
        Bundle bundle=new Bundle();
        bundle.putString("id",sessionId);
        messageListFragment.setArguments(bundle);
        return messageListFragment;
    }







    @Override
    public void onResume() {
        super.onResume();
        rewardLayout.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        rewardLayout.pause();
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Msg_GIFT);
        // Listener removal and cancel run before unbind, because unbind sets rewardLayout to null.
        rewardLayout.cancel();
        unbinder.unbind();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode()==TvEventCode.Msg_GIFT){
            MsgGift msgGift= (MsgGift) event.getParamAtIndex(0);
            MyLog.e("GiftShowFragment","id:"+id +">>session:"+msgGift.getContent().getBody().getSession());
            if (msgGift.getContent().getBody().getSession().equals(id)){
                rewardLayout.showGift(msgGift);
            }
        }
    }
}
