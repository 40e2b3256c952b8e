/*
 * Holds a ShowcaseView for use through the ShowcaseController interface, and declares no methods
 * of its own.
 */
package ellazo;

import com.github.amlcurran.showcaseview.ShowcaseView;

public final class ShowcaseViewWrapper implements ShowcaseController {
    public final ShowcaseView showcaseView;

    public ShowcaseViewWrapper(ShowcaseView showcaseView) {
        this.showcaseView = showcaseView;
    }

}
