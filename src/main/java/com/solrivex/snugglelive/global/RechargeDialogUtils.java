/*
 * Shows an alert that offers a top-up when the balance is too low. The cancel button only
 * dismisses the dialog. The recharge button opens MyWalletActivity and then dismisses it.
 */
package com.solrivex.snugglelive.global;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.solrivex.snugglelive.ui.mine.activity.MyWalletActivity;

public class RechargeDialogUtils {
    // 充值
    public static void showRechargeDialog(final Context context) {
        // Showing an AlertDialog needs a context that has a window, such as an Activity. The
        // title, message and button texts are fixed strings, not resources.
        new AlertDialog.Builder(context)
                //设置对话框标题
                .setTitle("余额不足")
                //设置显示的内容
                .setMessage("充值购买星币，是否去充值？")
                //添加返回按钮
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    //响应事件
                    public void onClick(DialogInterface dialog, int which) {
                        //关闭dialog
                        dialog.dismiss();
                    }
                })
                //添加确定按钮
                .setPositiveButton("充值", new DialogInterface.OnClickListener() {
                    @Override
                    //处理确定按钮点击事件
                    public void onClick(DialogInterface dialog, int which) {
                        // The wallet screen is opened from the same context that shows the dialog.
                        context.startActivity(new Intent(context, MyWalletActivity.class));
                        dialog.dismiss();
                    }
                })
                //显示对话框
                .create().show();
    }
}
