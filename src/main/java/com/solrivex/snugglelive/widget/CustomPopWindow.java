/*
 * The builder collects the content view, size, focus and outside-touch flags. create() copies them
 * onto a new window through the private constructor, which is the only way to obtain one.
 */
package com.solrivex.snugglelive.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow built with a chained PopupWindowBuilder.
 */
public class CustomPopWindow extends PopupWindow {

    private CustomPopWindow(Context context) {
        super(context);
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View contentView;
        private boolean focusable;
        private boolean outsideTouchable;
        /**
         * Both sizes stay wrap content until size() is called, and both flags start as false.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            contentView = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * Width and height in pixels.
         */
        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomPopWindow create() {
            // Each call makes a new window from the current settings, so one builder can produce
            // several windows.
            CustomPopWindow window = new CustomPopWindow(context);
            window.setContentView(contentView);
            window.setWidth(width);
            window.setHeight(height);
            window.setFocusable(focusable);
            window.setOutsideTouchable(outsideTouchable);
            // A background is needed for a touch outside to dismiss the window.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // The colour 0 is fully transparent, so only the content view shows.
            return window;
        }
    }
}
