/*
 * Shows a full-screen, transparent, cancellable dialog fragment with a jackpot amount, a winner
 * count and a tier picture. newInstance packs the three values into the fragment arguments.
 * onCreateView inflates the layout, binds the views, reads the arguments back and calls initView
 * to fill the views. A tap on the close view dismisses the dialog. Both onDismiss and
 * onDestroyView release the binding, and the null check on unbinder turns the second release into
 * a no-op.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.utils.MyLog;

/**
 * 类介绍：幸运奖中奖分布弹窗
 */
public class PeryaJackpotDistributionInfoDialog extends DialogFragment {

    @BindView(R.id.iv_jackpot_percentage)
    ImageView ivJackpotPercentage;
    @BindView(R.id.tv_jackpot_amount)
    TextView tvJackpotAmount;
    @BindView(R.id.tv_number_of_winners)
    TextView tvNumberOfWinners;

    /**
     * These three values are zero until onCreateView copies them from the arguments.
     */
    long jackpotAmount;
    int jackpotIndex; //中奖档位 从0开始，0，1，2，3
    int numberOfWinners;//中奖人数

    private Unbinder unbinder;

    /**
     * The keys written here must match those read in onCreateView. Keeping the values in the
     * arguments Bundle, not only in fields, lets them survive when the fragment is re-created.
     */
    public static PeryaJackpotDistributionInfoDialog newInstance(long jackpotAmount, int jackpotIndex, int numberOfWinners) {
        PeryaJackpotDistributionInfoDialog dialog = new PeryaJackpotDistributionInfoDialog();
        Bundle args = new Bundle();
        args.putLong("jackpotAmount", jackpotAmount);
        args.putInt("jackpotIndex", jackpotIndex);
        args.putInt("numberOfWinners", numberOfWinners);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置可取消(点击外部和点击返回键)
        this.setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    /**
     * Adds the fragment through its own transaction. If commit throws IllegalStateException, for
     * example after the host has saved its state, the exception is logged and the dialog is not
     * shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            MyLog.d("ABSDIALOGFRAG", "Exception:" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // DialogFragment creates the dialog in onCreateDialog before onCreateView, so getDialog
        // has a window here.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        ViewGroup viewGroup = window.findViewById(android.R.id.content);
        // The content view is passed only to supply layout params. attachToRoot is false, so the
        // fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_perya_jackpot_distribution_info, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);

        //背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This gravity overrides the earlier setGravity call. Because both dimensions are
        // MATCH_PARENT, the window fills the screen either way.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // The arguments are read without a null check, so the dialog has to be built through
        // newInstance.
        jackpotAmount = getArguments().getLong("jackpotAmount");
        jackpotIndex = getArguments().getInt("jackpotIndex");
        numberOfWinners = getArguments().getInt("numberOfWinners");

        // initView runs only after binding and after the arguments are read, because it needs both
        // the views and the values.
        initView();
        return view;
    }

    /**
     * The amount is shown as "x" plus the number, so 500 becomes "x500". The winner count is
     * followed by 人. The tier images map in reverse order: index 3 shows image 1, 2 shows 2, 1
     * shows 3 and 0 shows 4. Any other index falls back to image 1.
     */
    private void initView() {
        tvJackpotAmount.setText("x" + jackpotAmount);
        tvNumberOfWinners.setText(numberOfWinners + "人");
        switch (jackpotIndex) {
            case 3:
                ivJackpotPercentage.setImageResource(R.mipmap.perya_jackpot_percentage_1);
                break;
            case 2:
                ivJackpotPercentage.setImageResource(R.mipmap.perya_jackpot_percentage_2);
                break;
            case 1:
                ivJackpotPercentage.setImageResource(R.mipmap.perya_jackpot_percentage_3);
                break;
            case 0:
                ivJackpotPercentage.setImageResource(R.mipmap.perya_jackpot_percentage_4);
                break;
            default:
                ivJackpotPercentage.setImageResource(R.mipmap.perya_jackpot_percentage_1);
                break;
        }
    }

    @OnClick(R.id.dialog_close)
    public void onClose(){
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
