/*
 * Maps animation time to progress in three phases: a curved rise, a hold, and a linear finish.
 */
package com.solrivex.snugglelive.ui.live.bean;

import android.view.animation.Interpolator;

/*
这个插值器控制进度在前30%时间到达0.6位置，然后保持到90%时间，最后10%时间到达1.0
 */
public class CustomInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {

        // Returning 0 directly avoids dividing by zero in the next branch.
        if (input == 0)
        {
            return 0;
        }else if (input <= 0.3)
        {
            // At 0.3 the ratio 0.6/(2*0.3) is 1, so this reaches exactly 0.6. At 0.15 it gives
            // about 0.34.
            return (float) ((2 * input) * Math.pow(0.6f /   (2 * input), 0.2));

        }else if (input < 0.9)
        {
            return 0.6f;
        }else
        {
            // Rises linearly from 0.6 at input 0.9 to 1.0 at input 1.
            return  4 * (input - 0.9f) + 0.6f;
        }
    }
}
