// Stand-in for the swipe-to-clear helper yellow5a5.clearscreenhelper (not served by any registry).
package yellow5a5.clearscreenhelper;

/**
 * A root view that reports swipes to clear and to restore the screen.
 */
public interface IClearRootView {

    void setIClearEvent(IClearEvent event);

    interface IClearEvent {
        void onClearEnd();

        void onRecovery();
    }
}
