/*
 * Shows one tab of gifts as pages in a ViewPager, each page a four-column GridView holding up to
 * eight gifts. The type argument picks the source: normal and lucky tabs request the gift list
 * when the view is created and keep the non-lottery or lottery entries. The repository tab
 * requests the wallet on each resume or repository-change event and turns its gift repository into
 * entries. The kept list then goes through a gift-assets request, whose reply merges names and
 * images and rebuilds the pages; an empty repository rebuilds straight away. Clicking an item
 * makes it the current gift and steps its quantity, while changing page clears the choice, and
 * both are reported through GiftSelect.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.GiftResp;
import com.solrivex.snugglelive.bean.resp.UserWalletResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.GIftImageUtils;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.live.adapter.GiftItemAdapter;
import com.solrivex.snugglelive.ui.live.adapter.GiftViewPagerAdapter;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.CustomPopWindow;
import com.solrivex.snugglelive.widget.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class GiftFragmernt extends AppFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {
    /**
     * Receiver of selection changes; it may stay null, so each call to it is guarded.
     */
    private GiftFragmernt.GiftSelect giftSelect;
    String ownner;

    /**
     * One item adapter per page, in page order, replaced on every rebuild; a successful send
     * refreshes all of them.
     */
    private List<GiftItemAdapter> mGiftAdapter;
    private Handler handler;

    /**
     * Gifts of this tab in display order; cleared and refilled by each list or wallet reply, then
     * sliced into pages of eight by handleGiftList.
     */
    ArrayList<GiftModel.GiftsBean> mGiftList;
    boolean isAnchor;
    private Unbinder unbinder;

    /**
     * Gift chosen in the grid, with the chosen quantity stored in its num; reset to null whenever
     * the page changes.
     */
    private GiftModel.GiftsBean mCurrentGift;

    @BindView(R.id.igift_giftlists)
    MyViewPager vpGift;


    public GiftFragmernt() {
    }

    public final static String TAG = "GiftFragmernt";

    /**
     * Overwritten by handleGiftList with the number of pages actually built.
     */
    int mGiftPage = 1;//默认页数

    /**
     * 1:普通礼物
     * 2:幸运礼物
     * 3：库存/动态流水
     */
    int type = GIFT_TYPE_NORMAL;
    public static final int GIFT_TYPE_NORMAL = 1; //普通礼物
    public static final int GIFT_TYPE_LUCKY = 2; //幸运礼物
    public static final int GIFT_TYPE_REPOSITORY = 3; //库存/动态流水


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_giftlayout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments come from getInstanse; a fragment created without them gets null from
        // getArguments and fails here.
        ownner = getArguments().getString("ownner");
        isAnchor = getArguments().getBoolean("isAnchor");
        type = getArguments().getInt("type");
        // Registered with the view and removed in onDestroyView, so replies that arrive after the
        // view is gone are not handled here.
        addEventListener(TvEventCode.Http_getGiftList);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Msg_Update_Money);
        addEventListener(TvEventCode.Http_sendGift);
        addEventListener(TvEventCode.Http_giftAssetsList);
        addEventListener(TvEventCode.Local_Gift_Repository_Changed);

        mGiftList = new ArrayList();

        // The repository tab loads nothing here; its list comes from the wallet request made in
        // onResume.
        if (type == GIFT_TYPE_NORMAL || type == GIFT_TYPE_LUCKY) {
            pushEvent(TvEventCode.Http_getGiftList);
        }
        // Its pending callbacks are cleared in onDestroyView.
        handler = new Handler();
        return view;
    }

    public void setGiftSelect(GiftFragmernt.GiftSelect giftSelect) {
        this.giftSelect = giftSelect;
    }

    /**
     * Packs the three values under the keys that onCreateView reads back, so instances should be
     * made here rather than with the empty constructor.
     */
    public static GiftFragmernt getInstanse(String ownner, boolean isAnchor, int type) {
        GiftFragmernt giftFragmernt = new GiftFragmernt();
        Bundle bundle = new Bundle();
        bundle.putString("ownner", ownner);
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putInt("type", type);
        giftFragmernt.setArguments(bundle);
        return giftFragmernt;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The second parameter carries TAG, and onEventRunEnd only accepts wallet replies whose
        // parameter 1 equals TAG, so wallet requests made elsewhere are ignored; each resume
        // reloads the stock.
        if (type == GIFT_TYPE_REPOSITORY) {
            pushEvent(TvEventCode.Http_getWallet, null, TAG);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so no queued callback runs against released views.
        handler.removeCallbacksAndMessages(null);
        removeEventListener(TvEventCode.Http_getGiftList);
        removeEventListener(TvEventCode.Resp_Gift);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Msg_Update_Money);
        removeEventListener(TvEventCode.Msg_ShowLianJi);
        removeEventListener(TvEventCode.Http_sendGift);
        removeEventListener(TvEventCode.Http_giftAssetsList);
        removeEventListener(TvEventCode.Local_Gift_Repository_Changed);
        unbinder.unbind();
    }

    /**
     * Rebuilds every page from mGiftList and hands them to the pager, replacing the previous
     * adapter along with any selection markers, so it should run only once mGiftList is final. The
     * page count is ceil(size / 8): 19 gifts give 3 pages holding 8, 8 and 3, and an empty list
     * gives no pages.
     */
    public void handleGiftList() {
        List<View> mViewList = new ArrayList<>();

        mGiftAdapter = new ArrayList<>();
        // Dividing by 8.0 keeps the fraction so that ceil rounds a partial page up; integer
        // division would drop it.
        mGiftPage = (int) Math.ceil(mGiftList.size() / 8.0);

        int pageNo = 0;
        for (int i = 0; i < mGiftPage; i++) {
            List<GiftModel.GiftsBean> gifts = new ArrayList<>();
            for (int j = 0; j < 8; j++) {
                // Stops filling once the list runs out, which can only happen on the last page;
                // pageNo moves in step with i.
                if (mGiftList.size() == (pageNo * 8 + j)) {
                    break;
                }
                gifts.add(mGiftList.get(pageNo * 8 + j));
            }
            pageNo++;
            GridView gridView = new GridView(getActivity());

            gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
            // Every page's grid reports its clicks to this fragment's onItemClick.
            gridView.setOnItemClickListener(this);

            GiftItemAdapter giftItemAdapter = new GiftItemAdapter(getActivity(), gifts);
            gridView.setAdapter(giftItemAdapter);
            mGiftAdapter.add(giftItemAdapter);

            //<-------------------GirdView的参数设置--------------------->
            gridView.setNumColumns(4);
            //设置GridView间隔
            gridView.setHorizontalSpacing(1);
            gridView.setVerticalSpacing(1);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(0);
            gridView.setPadding(5, 0, 5, 0);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            //设置GridView的布局
            gridView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            gridView.setGravity(Gravity.CENTER);

            mViewList.add(gridView);

        }

        // Page changes reach onPageSelected, which clears the current choice.
        vpGift.addOnPageChangeListener(this);
        vpGift.setAdapter(new GiftViewPagerAdapter(mViewList, isAnchor));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Hides the selection marker on each laid-out pager child whose index differs from position,
     * then clears the current gift and reports null, so a choice does not carry across pages.
     */
    @Override
    public void onPageSelected(int position) {
        int count = vpGift.getChildCount();
        MyLog.e("GiftFragment", "onPageSelected:" + position + ",count:" + count);
        for (int i = 0; i < count; i++) {
            if (i == position) {
                continue;
            }
            GridView gridView = (GridView) vpGift.getChildAt(i);
            // Only item views that are currently laid out are visited.
            int giftshowCount = gridView.getChildCount();
            for (int j = 0; j < giftshowCount; j++) {
                gridView.getChildAt(j).findViewById(R.id.gift_select).setVisibility(View.GONE);
            }
        }

        mCurrentGift = null;
        if (giftSelect != null) {
            giftSelect.onGiftSelect(null);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Makes the tapped gift current and shows its marker, hides the marker and resets the label to
     * 批量 on any other item that had one visible, and steps the tapped item's quantity label.
     * Tapping the same gift repeatedly from 批量 gives 1, 9, 99, 520, 999 and back to 1, with num
     * following the label except on that wrap.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        MyLog.e("GiftFragment", "onItemClick:" + index);

        // The item comes from the clicked grid's own adapter, so index is a position within the
        // current page.
        mCurrentGift = (GiftModel.GiftsBean) adapterView.getAdapter().getItem(index);

        int count = adapterView.getCount();
        ImageView select = adapterView.getChildAt(index).findViewById(R.id.gift_select);
        select.setVisibility(View.VISIBLE);
        for (int i = 0; i < count; i++) {
            ImageView selected = adapterView.getChildAt(i).findViewById(R.id.gift_select);
            TextView character = adapterView.getChildAt(i).findViewById(R.id.iv_git_char);
            if (index != i) {
                // Only an item whose marker was visible is reset; other items keep their labels.
                if (selected.getVisibility() == View.VISIBLE) {
                    selected.setVisibility(View.INVISIBLE);
                    character.setText("批量");
                    final GiftModel.GiftsBean giftsBean = (GiftModel.GiftsBean) adapterView.getAdapter().getItem(index);
                    giftsBean.setNum(1);
                }
            } else {
                // While the quantity label is hidden, the stored num is left unchanged.
                if (character.getVisibility() == View.VISIBLE) {
                    switch (character.getText().toString()) {
                        case "批量":
                            character.setText("1");
                            mCurrentGift.setNum(1);
                            break;
                        case "1":
                            character.setText("9");
                            mCurrentGift.setNum(9);
                            break;
                        case "9":
                            character.setText("99");
                            mCurrentGift.setNum(99);
                            break;
                        case "99":
                            character.setText("520");
                            mCurrentGift.setNum(520);
                            break;
                        case "520":
                            character.setText("999");
                            mCurrentGift.setNum(999);
                            break;
                        case "999":
                            character.setText("1");
                            // The label returns to "1"; the stored 2 is the single-gift option,
                            // which GiftParentFragmernt sends as one gift.
                            mCurrentGift.setNum(2);
                            break;
                        default:
                            break;
                    }
                    // 当前礼物类型是库存/动态流水，检测库存
                    if (type == GIFT_TYPE_REPOSITORY) {
                        // 超库存数量
                        if (mCurrentGift.getNum() > Application.getApplication().getGiftRepositoryCount(mCurrentGift.getKey())) {
                            // A quantity above the stock falls back to the single option: with 5
                            // in stock, stepping from 1 to 9 shows the error and the label returns
                            // to 1 with num 2.
                            ToastUtil.show(R.string.err_gift_multiple_stock_shortage);
                            character.setText("1");
                            mCurrentGift.setNum(2);
                        }
                    }
                }
            }
        }

        // The receiver gets the gift with its updated num.
        if (giftSelect != null)
            giftSelect.onGiftSelect(mCurrentGift);

        // 幸运礼物：弹出最高倍数提示
        if (type == GIFT_TYPE_LUCKY || type == GIFT_TYPE_REPOSITORY) {
            // The hint appears only for a lottery gift at num 1 or below, such as the first step
            // from 批量; after the 999 wrap num is 2, so no hint shows.
            if ((mCurrentGift != null) && (mCurrentGift.getNum() <= 1) && (mCurrentGift.isLottery())) {
                // 倍数显示
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View layoutPop = inflater.inflate(R.layout.pop_xylw_hint, null);
                TextView tvGiftName = layoutPop.findViewById(R.id.tv_gift_name);
                TextView tvShuoming = layoutPop.findViewById(R.id.tv_content);
                tvGiftName.setText("" + mCurrentGift.getName());
                tvShuoming.setText("赠送者最高可获得" + GIftImageUtils.getLuckyMax(mCurrentGift.getKey()) + "倍幸运奖励");
                CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                        .setView(layoutPop)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .size(getResources().getDimensionPixelSize(R.dimen.dp100), getResources().getDimensionPixelSize(R.dimen.dp56))
                        .create();
                // The popup drops below the item and is then moved up by the item height plus half
                // the popup height, which places it above the item; with a 100px item and a 60px
                // popup the offset is -130px.
                popWindow.showAsDropDown(view, 0, -(view.getHeight() + (popWindow.getHeight() / 2)));
            }
        }
    }

    /**
     * Dispatches on the event code: list and wallet replies fill mGiftList, the assets reply
     * builds the pages, and send replies refresh them.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_getGiftList) {
            if (event.isSuccess()) {
                GiftModel mGiftModel = (GiftModel) event.getReturnParamAtIndex(0);
                // Each reply replaces the list; the normal tab keeps only non-lottery gifts and
                // the lucky tab keeps only lottery ones.
                mGiftList.clear();
                // 普通礼物
                if (type == GIFT_TYPE_NORMAL) {
                    for (GiftModel.GiftsBean _t : mGiftModel.getGifts()) {
                        if (_t.isLottery()) {
                            continue;
                        }
                        mGiftList.add(_t);
                        MyLog.e("GiftFragment", "Gift:" + _t.getKey() + ",price:" + _t.getPrice());
                    }
                }
                // 幸运礼物
                else if (type == GIFT_TYPE_LUCKY) {
                    for (GiftModel.GiftsBean _t : mGiftModel.getGifts()) {
                        if (_t.isLottery()) {
                            mGiftList.add(_t);
                            MyLog.e("GiftFragment", "Lucky Gift:" + _t.getKey() + ",price:" + _t.getPrice());
                        }
                    }
                }
                // 请求礼物对应的资源图片信息
                pushEvent(TvEventCode.Http_giftAssetsList);
            } else {
                // On failure no pages are built and the pager keeps its previous content.
                ToastUtil.showError(event, "获取礼物列表失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_giftAssetsList) {
            // The assets are merged only when the event succeeded and returned a model; the grid
            // is built either way.
            GiftModel mGiftModel = (GiftModel) event.getReturnParamAtIndex(0);
            if (event.isSuccess() && mGiftModel != null) {
                // 将资源图片信息合并到本地礼物List
                for (GiftModel.GiftsBean giftsBean : mGiftList) {
                    for (GiftModel.GiftsBean _giftsBean : mGiftModel.getGifts()) {
                        // Gifts are matched by key and the first match wins; a gift with no match
                        // keeps the values it already had.
                        if (giftsBean.getKey().equals(_giftsBean.getKey())) {
                            giftsBean.setName(_giftsBean.getName());
                            giftsBean.setAsset_effect(_giftsBean.getAsset_effect());
                            giftsBean.setAsset_icon(_giftsBean.getAsset_icon());
                            giftsBean.setShow_type(_giftsBean.getShow_type());
                            break;
                        }
                    }
                }
            }
            // 处理礼物列表界面
            handleGiftList();
        } else if (event.getEventCode() == TvEventCode.Http_sendGift) {
            // A null reply or a nonzero result is ignored, and parameter 1 of the request must be
            // non-empty before anything is refreshed.
            GiftResp resp = (GiftResp) event.getReturnParamAtIndex(0);
            if (resp == null) {
                return;
            }
            if (resp.getResult() == 0) {
                String sendGift = (String) event.getParamAtIndex(1);
                if (resp.getStock() >= 0 && !TextUtils.isEmpty(sendGift)) {
                    try {
                        // When the repository tab's stock reaches zero, the wallet is reloaded and
                        // the pager is emptied until the new list is built; otherwise every page
                        // is redrawn to show the new counts.
                        if (type == GIFT_TYPE_REPOSITORY && resp.getStock() == 0) {
                            pushEvent(TvEventCode.Http_getWallet, null, TAG);
                            vpGift.setAdapter(null);
                        } else {
                            for (GiftItemAdapter mGiftItemAdapter : mGiftAdapter) {
                                mGiftItemAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {
            // Parameter 1 is the tag that this class attaches when it requests the wallet.
            String sendGift = (String) event.getParamAtIndex(1);
            if (type == GIFT_TYPE_REPOSITORY && !TextUtils.isEmpty(sendGift) && sendGift.equals(TAG) && event.isSuccess()) {
                UserWalletResultModel resp = (UserWalletResultModel) event.getReturnParamAtIndex(0);

                if (resp.getResult() == 0) {
                    mGiftList.clear();
                    // 礼物背包中的礼物
                    for (UserWalletResultModel.WalletBean.RepositoryBean _t : resp.getWallet().getGift_repository()) {
                        // Wallet entries carry only key, price and lottery flag; name and images
                        // arrive with the later assets reply.
                        GiftModel.GiftsBean walletGift = new GiftModel.GiftsBean();
                        walletGift.setKey(_t.getKey());
                        walletGift.setPrice((int) _t.getPrice());
                        walletGift.setLottery(_t.isLottery());
                        mGiftList.add(walletGift);
                    }

                    // An empty repository skips the assets request and builds zero pages at once,
                    // which clears the pager.
                    if (mGiftList.size() > 0) {
                        // 请求礼物对应的资源图片信息
                        pushEvent(TvEventCode.Http_giftAssetsList);
                    } else {
                        // 刷新礼物列表显示
                        handleGiftList();
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Local_Gift_Repository_Changed) {
            // Any repository change reloads the wallet, and that reply in turn rebuilds the pages.
            if (type == GIFT_TYPE_REPOSITORY) {
                pushEvent(TvEventCode.Http_getWallet, null, TAG);
            }
        }
    }

    /**
     * Callback for the current choice: it receives the selected gift, or null when a page change
     * clears it.
     */
    public interface GiftSelect {
        void onGiftSelect(GiftModel.GiftsBean giftsBean);
    }
}
