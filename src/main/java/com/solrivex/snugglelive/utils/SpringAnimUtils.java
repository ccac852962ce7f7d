/*
 * Animates a view's scale, rotation or vertical offset with Rebound springs that all run on one
 * shared SpringSystem. Each method creates a new spring and sets its current value to `from`. It
 * applies the Origami tension and friction, then adds a listener that writes the spring's value
 * onto the view on each update. Only then does it set the end value `to`, which starts the motion.
 * The first three methods destroy their spring once it comes to rest, while the always-scaling
 * method destroys its spring when the view detaches from its window.
 */
package com.solrivex.snugglelive.utils;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

public class SpringAnimUtils {
    /**
     * Shared by every method here, so all springs created by this class are stepped by the same
     * system.
     */
    protected static SpringSystem mSpringSystem = SpringSystem.create();

    public static void animateViewDirection(View target, float from, float to, double spPull, double spBounciness) {
        final View target_inner = target;
        Spring spring = mSpringSystem.createSpring();
        spring.setCurrentValue(from);
        // spPull is passed as the Origami tension and spBounciness as the Origami friction.
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(spPull, spBounciness));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // X and Y receive the same value, so the view scales uniformly about its current
                // pivot.
                target_inner.setScaleX((float) spring.getCurrentValue());
                target_inner.setScaleY((float) spring.getCurrentValue());
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                // Destroying the spring at rest takes it out of the shared system, so finished
                // animations don't pile up there.
                spring.destroy();
            }
        });
        // The end value is set last, after the listener is attached, so updates on the way from
        // `from` to `to` reach the listener.
        spring.setEndValue(to);
    }

    public static void animateViewRotation(View target, float from, float to, double spPull, double spBounciness) {
        final View target_inner = target;
        Spring spring = mSpringSystem.createSpring();
        spring.setCurrentValue(from);
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(spPull, spBounciness));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // The pivot is reset on every update to the horizontal centre and top edge, so the
                // view swings from its top middle. Integer division drops the half pixel, so a
                // width of 101 gives a pivot of 50.
                target_inner.setPivotX(target_inner.getWidth() / 2);
                target_inner.setPivotY(0);
                target_inner.setRotation((float) spring.getCurrentValue());
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                spring.destroy();
            }
        });
        spring.setEndValue(to);
    }

    public static void animateViewTrans(View target, float from, float to, double spPull, double spBounciness) {
        final View target_inner = target;
        Spring spring = mSpringSystem.createSpring();
        spring.setCurrentValue(from);
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(spPull, spBounciness));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Below 20 the offset follows the spring value. From 20 up it folds back as 40
                // minus the value. Values 10, 20, 25 and 40 give offsets of 10, 20, 15 and 0, so
                // animating from 0 to 40 moves down 20 and back to the start.
                if (spring.getCurrentValue() < 20) {
                    target_inner.setTranslationY((float) spring.getCurrentValue());
                }else{
                    target_inner.setTranslationY(40-((float) spring.getCurrentValue()));
                }

            }

            @Override
            public void onSpringAtRest(Spring spring) {
                spring.destroy();
            }
        });
        spring.setEndValue(to);
    }

    public static void animateScaleAlways(View target, float from, float to) {
        final View target_inner = target;
        // Declared final so that the detach listener below can destroy this same spring.
        final Spring spring = mSpringSystem.createSpring();
        spring.setCurrentValue(from);
        // A tension of 0.005 with zero friction leaves nothing to damp the motion, so this spring
        // has no at-rest cleanup and is tied to the view's window instead.
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(0.005, 0));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                target_inner.setScaleX((float) spring.getCurrentValue());
                target_inner.setScaleY((float) spring.getCurrentValue());
            }
        });
        target_inner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The spring is destroyed when the view leaves its window. The listener then
                // removes itself so the view no longer holds it.
                spring.destroy();
                v.removeOnAttachStateChangeListener(this);
            }
        });
        spring.setEndValue(to);
    }


}
