package ellazo;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.map.screen.MapScreen;
import de.talnolor.ui.animation.AnimatorProvider;
import de.talnolor.ui.view.RequestScreenMapInputLayout;

/**
 * The map screen of a request screen's expanding map: its map sits in a
 * {@link RequestScreenMapInputLayout}, whose gestures expand and collapse it.
 */
public class ExpandableMapScreen extends MapScreen {
    /** Layout around the map, when the screen's layout has one. */
    public RequestScreenMapInputLayout mapInputLayout;
    /** Gets the touches that {@link GestureTouchListener} passes on; none until one is set. */
    public GestureDetector gestureDetector;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        View mapContainer = root.findViewById(de.talnolor.common.R.id.frag_map_container);
        if (mapContainer instanceof RequestScreenMapInputLayout) {
            mapInputLayout = (RequestScreenMapInputLayout) mapContainer;
            mapInputLayout.setMapViewModel(getMapViewModel());
        }
        return root;
    }

    /** Moves a view up out of sight, by its bottom, as the map collapses. */
    public static class CollapseAnimationFactory implements AnimatorProvider {
        private final View view;

        public CollapseAnimationFactory(View view) {
            this.view = view;
        }

        @Override
        public Animator createAnimator() {
            float y = view.getTranslationY();
            return ObjectAnimator.ofFloat(view, "translationY", y, y - view.getBottom()).setDuration(
                    view.getResources().getInteger(de.talnolor.android.R.integer.haf_duration_request_restore_exit));
        }
    }

    /** Brings a view back to its place as the map expands. */
    public static class ExpandAnimationFactory implements AnimatorProvider {
        private final View view;

        public ExpandAnimationFactory(View view) {
            this.view = view;
        }

        @Override
        public Animator createAnimator() {
            return ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0).setDuration(
                    view.getResources().getInteger(de.talnolor.android.R.integer.haf_duration_request_restore_enter));
        }
    }
}
