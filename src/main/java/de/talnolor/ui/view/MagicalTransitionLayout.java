/*
 * Holds two alternative child layouts and switches between them with androidx transitions.
 * initLayouts, called from each constructor, reads the two layout ids and an optional transition
 * id from the view's attributes, inflates both layouts without attaching them, and inflates the
 * transition. It throws if either layout is missing, so the view works only with both attributes
 * set. onFinishInflate wraps the layouts in Scenes rooted at this view, and setCurrentLayout moves
 * to one of them and registers a LayoutPreDrawListener that requests one more layout after the
 * change.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import de.talnolor.android.R;
import de.talnolor.proguard.Keep;

import androidx.transition.TransitionInflater;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Layout that switches between two layouts defined in XML, using a transition defined in XML or the
 * default transition.
 */
@Keep
public class MagicalTransitionLayout extends FrameLayout {

    /**
     * Resource ids from the layoutOne, layoutTwo and transition attributes; 0 means not set.
     */
    public int layoutOneId = 0;
    public int layoutTwoId = 0;
    public int transitionId = 0;

    @Keep
    public static final int LAYOUT_ONE = 1;
    @Keep
    public static final int LAYOUT_TWO = 2;

    public View firstLayout;
    public View secondLayout;
    public Scene firstScene;
    public Scene secondScene;
    /**
     * When null, TransitionManager's default transition is used.
     */
    public Transition transition = null;

    public MagicalTransitionLayout(Context context) {
        super(context);
        // With no attributes, layoutOneId stays 0, so initLayouts throws from this constructor.
        initLayouts(context, null);
    }

    public MagicalTransitionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayouts(context, attrs);
    }

    public MagicalTransitionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayouts(context, attrs);
    }

    public final void initLayouts(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MagicalTransitionLayout, 0, 0);

            layoutOneId = styledAttributes.getResourceId(R.styleable.MagicalTransitionLayout_layoutOne, 0);
            layoutTwoId = styledAttributes.getResourceId(R.styleable.MagicalTransitionLayout_layoutTwo, 0);
            transitionId = styledAttributes.getResourceId(R.styleable.MagicalTransitionLayout_transition, 0);

            styledAttributes.recycle();
        }

        // Inflated with this view as parent for layout parameters but not attached; a Scene adds
        // it when entered.
        firstLayout = layoutOneId != 0 ? LayoutInflater.from(getContext()).inflate(layoutOneId, this, false) : null;

        if (firstLayout == null) {
            throw new IllegalArgumentException("Two Layouts must be defined with app:layoutIdOne and app:layoutIdTwo!");
        }

        secondLayout = layoutTwoId != 0 ? LayoutInflater.from(getContext()).inflate(layoutTwoId, this, false) : null;

        if (secondLayout == null) {
            throw new IllegalArgumentException("Two Layouts must be defined with app:layoutIdOne and app:layoutIdTwo!");
        }

        if (transitionId != 0) {
            Context viewContext = getContext();
            // androidx's inflater parses the transition resource and closes its parser; a
            // malformed resource fails with an InflateException.
            transition = TransitionInflater.from(viewContext).inflateTransition(transitionId);
        }
    }

    /**
     * Creates the scenes once the view has been inflated.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Entering a Scene built from a view replaces this layout's children with that view.
        firstScene = firstLayout != null ? new Scene(this, firstLayout) : Scene.getSceneForLayout(this, layoutOneId, getContext());
        secondScene = secondLayout != null ? new Scene(this, secondLayout) : Scene.getSceneForLayout(this, layoutTwoId, getContext());
    }

    /**
     * Starts the transition to the given layout.
     * @param layout either {@link #LAYOUT_ONE} or {@link #LAYOUT_TWO}
     */
    public void setCurrentLayout(int layout) {
        // Values other than LAYOUT_ONE and LAYOUT_TWO, or a call before onFinishInflate, leave
        // scene null, and nothing happens.
        Scene scene = null;

        if (layout == LAYOUT_ONE) {
            scene = firstScene;
        } else if (layout == LAYOUT_TWO) {
            scene = secondScene;
        }

        if (scene != null) {
            if (transition != null) {
                // Without a transition resource, the default transition of TransitionManager is used.
                TransitionManager.go(scene, transition);
            } else {
                TransitionManager.go(scene);
            }
            // Registered after the transition starts; on its first global layout the listener
            // removes itself and requests one more layout pass of the scene root.
            final ViewTreeObserver viewTreeObserver = scene.getSceneRoot().getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new LayoutPreDrawListener(scene));
        }
    }
}
