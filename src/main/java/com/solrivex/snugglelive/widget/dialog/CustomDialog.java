/*
 * Shows a layout with confirm and cancel buttons and optional content text, and hands each button
 * tap to a listener set by the caller. The setters return the dialog, so calls can be chained.
 * onCreate sets the layout, looks up the views and then attaches the click handlers. The layout
 * must contain confirm_btn and cancel_btn, because their listeners are set without a null check. A
 * tap never closes the dialog by itself; each listener receives the dialog so it can dismiss it.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrivex.snugglelive.R;

/**
 * 自定义弹出框
 */
public class CustomDialog extends Dialog implements View.OnClickListener {


    private Button confirmBtn;
    private Button cancelBtn;
    private TextView tvContent;
    private TextView tvTitle;
    private String strContent;
    Context context;
    /**
     * This is the layout used by the one-argument constructor. The other constructors replace it
     * with their layout id.
     */
    int layoutRes = R.layout.dialog;
    private OncancleListenner oncancleListenner;
    private OnSureListenner onSureListenner;


    public interface OncancleListenner {
        void onCancle(Dialog dialog);

    }

    public interface OnSureListenner {
        void onSure(Dialog dialog);

    }

    /**
     * onClick reads the listener at tap time, so it can be set before or after show.
     */
    public CustomDialog setOncancleListenner(OncancleListenner oncancleListenner) {
        this.oncancleListenner = oncancleListenner;
        return this;
    }
    public CustomDialog setOnSureListenner(OnSureListenner onSureListenner) {
        this.onSureListenner = onSureListenner;
        return this;
    }



    public CustomDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public CustomDialog(Context context, int layoutResID) {
        super(context, R.style.dialog);
        this.context = context;
        layoutRes = layoutResID;
    }

    public CustomDialog(Context context, int layoutResID,String strcontent) {
        super(context, R.style.dialog);
        this.context = context;
        layoutRes = layoutResID;
        this.strContent=strcontent;
    }

    /**
     * This is the only constructor that takes a theme; all the others use R.style.dialog.
     */
    public CustomDialog(Context context, int themeResId, int layoutResID) {
        super(context, themeResId);
        this.context = context;
        layoutRes = layoutResID;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);

        //初始化界面数据
        initData();

        //初始化界面控件的事件
        initEvent();


    }


    /**
     * 初始化界面控件的显示数据
     */
    private void initData() {

        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        tvContent = (TextView) findViewById(R.id.tv_content);
        // Only the three-argument constructor sets strContent. Otherwise the text defined in the
        // layout stays.
        if(strContent!=null){
            tvContent.setText(strContent);
        }
        tvTitle = (TextView) findViewById(R.id.tv_title);

    }

    /**
     * 初始化界面控件的事件
     */
    private void initEvent() {
        // Neither an outside touch nor the back key closes the dialog. It stays open until code
        // dismisses it, for example a listener using the dialog passed to it.
        super.setCanceledOnTouchOutside(false);
        setCancelable(false);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // If no listener is set for the tapped button, the tap does nothing and the dialog stays
        // open.
        switch (v.getId()) {
            case R.id.cancel_btn:
                if (oncancleListenner != null) {
                    oncancleListenner.onCancle(this);
                }
                break;
            case R.id.confirm_btn:
                if (onSureListenner != null) {
                    onSureListenner.onSure(this);
                }
                break;

        }



    }
}
