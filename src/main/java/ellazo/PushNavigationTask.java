/*
 * Runnable that builds a MainActivityHost for a push subscription and navigates to it through the
 * screen's navigator, passing Push.INSTANCE and the value 7.
 */
package ellazo;

import de.talnolor.app.menu.navigationactions.Push;
import de.talnolor.data.PushAbo;

public final class PushNavigationTask implements Runnable {
    public final PushCenterMainScreen screen;
    public final PushAbo pushAbo;

    public PushNavigationTask(PushCenterMainScreen pushCenterMainScreen, PushAbo pushAbo) {
        this.screen = pushCenterMainScreen;
        this.pushAbo = pushAbo;
    }

    @Override
    public final void run() {
        int i = PushCenterMainScreen.INITIAL_TAB;
        PushCenterMainScreen screen = this.screen;
        // getClass is called only to throw a NullPointerException early when screen is null.
        screen.getClass();
        MainActivityHost host = MainActivityHost.newInstance(this.pushAbo);
        TalnolorUtilsKt.getNavigator(screen).navigate(host, Push.INSTANCE, 7);
    }
}
