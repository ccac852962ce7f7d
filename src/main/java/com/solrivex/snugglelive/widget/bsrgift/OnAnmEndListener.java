/*
 * Callback interface that hands back the path object whose animation has just ended.
 */
package com.solrivex.snugglelive.widget.bsrgift;

public interface OnAnmEndListener {
    void onAnimationEnd(BSRPathBase path);
}
