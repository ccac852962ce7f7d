/*
 * Shows a three-column grid of payment methods built from two server results: the method list and
 * the user's wallet. onCreateView registers for three event codes and requests the method list.
 * Each result is stored in a field, and initPaymentMethodList proceeds only once both are present.
 * It then re-pushes each eligible method as a Http_userPaymentMethodSupported event. When that
 * event comes back successful, addPaymentMethod appends the method if its key is new and refreshes
 * the adapter. Listeners are removed in onDestroyView, and getSelectedMethod reads the adapter's
 * current choice.
 */
package com.solrivex.snugglelive.ui.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.PaymentMethodsModel;
import com.solrivex.snugglelive.bean.resp.UserWalletResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.mine.adapter.PaymentMethodAdapter;
import com.solrivex.snugglelive.utils.MyLog;

import java.util.ArrayList;

public class PaymentMethodFragment extends AppFragment {

    @BindView(R.id.rv_payment_methods)
    RecyclerView      rvPaymentMethods;
    private Unbinder unbinder;

    private PaymentMethodAdapter adapter;

    PaymentMethodsModel paymentMethodsModel;

    UserWalletResultModel walletResultModel;

    /**
     * The adapter is given this same list, so it is cleared and appended in place and is never
     * replaced after initView.
     */
    private ArrayList<PaymentMethodsModel.PaymentMethodBean> paymentMethodList;

    /**
     * Set once the list has been built, so later arrivals of either result do not rebuild the list
     * or push the methods again while this view lives.
     */
    private boolean isInited = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_payment_method, null);
        unbinder = ButterKnife.bind(this, view);

        // The listeners are registered before the list request is pushed, so its result can reach
        // onEventRunEnd.
        addEventListener(TvEventCode.Http_paymentMethodList);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Http_userPaymentMethodSupported);

        // This must run before any result arrives, because addPaymentMethod and
        // initPaymentMethodList both use the list and adapter created here.
        initView();
        pushEvent(TvEventCode.Http_paymentMethodList);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    void initView() {

        paymentMethodList = new ArrayList<>();
        isInited = false;
        rvPaymentMethods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new PaymentMethodAdapter(getContext(), paymentMethodList);
        rvPaymentMethods.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        removeEventListener(TvEventCode.Http_paymentMethodList);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Http_userPaymentMethodSupported);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_paymentMethodList) {
            // The model is only stored here; the grid stays empty until a wallet result has also
            // been kept.
            paymentMethodsModel = (PaymentMethodsModel) event.getReturnParamAtIndex(0);

            initPaymentMethodList();

        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {

            UserWalletResultModel evtWallet = (UserWalletResultModel) event.getReturnParamAtIndex(0);
            // Only a wallet with result 0 is kept. Otherwise walletResultModel stays null and the
            // list is never built.
            if (evtWallet.getResult() == 0) {
                walletResultModel = evtWallet;
                initPaymentMethodList();
            }



        } else if (event.getEventCode() == TvEventCode.Http_userPaymentMethodSupported) {
            if (event.isSuccess()) {
                // The method is read from the event's input parameter, which is the bean pushed by
                // initPaymentMethodList, not from a return value.
                PaymentMethodsModel.PaymentMethodBean newMethod = (PaymentMethodsModel.PaymentMethodBean)event.getParamAtIndex(0);

                addPaymentMethod(newMethod);


            }

        }
    }

    private void addPaymentMethod(PaymentMethodsModel.PaymentMethodBean method) {
        // Methods are matched by key, so a second event for the same key adds nothing.
        boolean findMethod = false;
        for (PaymentMethodsModel.PaymentMethodBean tmp : paymentMethodList) {
            if (method.getKey().equals(tmp.getKey())) {
                findMethod = true;
                break;
            }
        }
        if (!findMethod) {
            paymentMethodList.add(method);
            adapter.updateSelectedMethod();
            adapter.notifyDataSetChanged();
        }
    }

    private void initPaymentMethodList() {

        // Whichever result arrives first returns here, and the call made for the second result
        // does the build.
        if (paymentMethodsModel == null || walletResultModel == null) {
            return;
        }

        if (isInited) {
            return;
        }
        paymentMethodList.clear();
        // The bonus may be null; each bonus case below checks for that before reading a balance.
        UserWalletResultModel.WalletBean.BonusBean bonus = walletResultModel.getWallet().getBonus();

        for (PaymentMethodsModel.PaymentMethodBean method : paymentMethodsModel.getMethods()) {

            MyLog.e("PaymentMethodFragment", "Method:" + method.getKey());

            // bonus methods are only offered when the matching bonus balance is positive
            switch (method.getKey()) {
                case "bonus.private_chat":
                    if (bonus != null && bonus.getPrivate_chat() > 0) {
                        pushEvent(TvEventCode.Http_userPaymentMethodSupported, method);
                    }
                    break;
                case "bonus.extension":
                    if (bonus != null && bonus.getExtension() > 0) {
                        pushEvent(TvEventCode.Http_userPaymentMethodSupported, method);
                    }
                    break;
                case "bonus.agent":
                    if (bonus != null && bonus.getAgent() > 0) {
                        pushEvent(TvEventCode.Http_userPaymentMethodSupported, method);
                    }
                    break;
                case "bonus.gift":
                    if (bonus != null && bonus.getGift() > 0) {
                        pushEvent(TvEventCode.Http_userPaymentMethodSupported, method);
                    }
                    break;
                // Any key other than the four bonus keys is offered unconditionally. For example,
                // "bonus.gift" with a gift balance of 0 is skipped, while a balance of 5 is
                // pushed.
                default:
                    pushEvent(TvEventCode.Http_userPaymentMethodSupported, method);
                    break;

            }

        }

        // Set right after pushing; the grid fills later, as each pushed event returns through
        // addPaymentMethod.
        isInited = true;
    }

    /**
     * The adapter is created in initView, so this is only valid after onCreateView has run.
     */
    public String getSelectedMethod() {
        return adapter.getSelectedMethod();
    }
}
