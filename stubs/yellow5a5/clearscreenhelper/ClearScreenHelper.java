// Stand-in for the swipe-to-clear helper yellow5a5.clearscreenhelper (not served by any registry).
package yellow5a5.clearscreenhelper;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides the bound views off to the right and hides them on a swipe right over the root view, and
 * brings them back on a swipe left.
 */
public class ClearScreenHelper {
    private final List<View> mViews = new ArrayList<>();
    private final int mScreenWidth;

    public ClearScreenHelper(Context context, IClearRootView rootView) {
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        rootView.setIClearEvent(new IClearRootView.IClearEvent() {
            @Override
            public void onClearEnd() {
                for (View view : mViews) {
                    view.animate().translationX(mScreenWidth).setDuration(300)
                            .withEndAction(() -> view.setVisibility(View.INVISIBLE));
                }
            }

            @Override
            public void onRecovery() {
                for (View view : mViews) {
                    view.setVisibility(View.VISIBLE);
                    view.animate().translationX(0).setDuration(300);
                }
            }
        });
    }

    public void bind(View... views) {
        for (View view : views) {
            mViews.add(view);
        }
    }
}
