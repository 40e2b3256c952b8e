/*
 * Drives a float property of a target toward a spring's final position, one animation frame at a
 * time. doAnimationFrame treats this object as a SpringForceAnimation and steps its spring by the
 * elapsed time. It then clamps the value, writes it through the property and notifies update
 * listeners. On finishing, it unregisters from the thread's AnimationHandler and notifies end
 * listeners. The nested properties map the animated value onto View scale, rotation and alpha.
 */
package ellazo;

import androidx.dynamicanimation.animation.AnimationHandler;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringForce;
import android.view.View;

import java.util.ArrayList;

public abstract class SpringAnimation<T extends SpringAnimation<T>> implements
        AnimationHandler.AnimationFrameCallback {

    public static final ScaleXProperty SCALE_X = new ScaleXProperty();

    public static final ScaleYProperty SCALE_Y = new ScaleYProperty();

    public static final RotationProperty ROTATION = new RotationProperty();

    public static final RotationXProperty ROTATION_X = new RotationXProperty();

    public static final RotationYProperty ROTATION_Y = new RotationYProperty();

    public static final AlphaProperty ALPHA = new AlphaProperty();

    public float mVelocity = 0f;

    /**
     * Starts at Float.MAX_VALUE, which the first frame writes to the property unchanged unless a
     * value was set before.
     */
    public float mValue = Float.MAX_VALUE;

    public boolean mStartValueIsSet = false;

    public boolean mRunning = false;

    /**
     * Lower clamp bound; together with the upper bound Float.MAX_VALUE, it lets the value take any
     * finite float.
     */
    public final float mMinValue = -Float.MAX_VALUE;

    /**
     * 0 marks that no frame has been seen since the start or the last finish.
     */
    public long mLastFrameTime = 0;

    public final ArrayList<OnAnimationEndListener> mEndListeners = new ArrayList<>();

    public final ArrayList<OnAnimationUpdateListener> mUpdateListeners = new ArrayList<>();

    public final Object mTarget;

    public final FloatPropertyCompat mProperty;

    public final float mMinimumVisibleChange;

    public interface OnAnimationUpdateListener {
        void onAnimationUpdate();
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public SpringAnimation(Object object) {
        // The property is always AnimationProperties.DEFAULT, so the threshold chosen below
        // depends only on which of these constants that is.
        FloatPropertyCompat property = AnimationProperties.DEFAULT;
        mTarget = object;
        mProperty = property;
        // Smallest change of the animated value that is worth a frame
        if (mProperty == ROTATION || mProperty == ROTATION_X || mProperty == ROTATION_Y) {
            mMinimumVisibleChange = 0.1f;
        } else if (mProperty == ALPHA) {
            // 1/256 is about 0.0039 of the 0 to 1 alpha range.
            mMinimumVisibleChange = 1f / 256f;
        } else if (mProperty == SCALE_X || mProperty == SCALE_Y) {
            mMinimumVisibleChange = 1f / 256f;
        } else {
            mMinimumVisibleChange = 1f;
        }
    }

    @Override
    public final boolean doAnimationFrame(long frameTime) {
        long lastFrameTime = mLastFrameTime;
        // The first frame only records its time and writes the current value, since there is no
        // previous frame to measure a step from; it never finishes the animation.
        if (lastFrameTime == 0) {
            mLastFrameTime = frameTime;
            setPropertyValue(mValue);
            return false;
        }
        // For example, frames at 1000 and 1016 give a step of 16.
        long deltaT = frameTime - lastFrameTime;
        mLastFrameTime = frameTime;
        // This object must be a SpringForceAnimation at run time, or this cast throws.
        SpringForceAnimation animation = (SpringForceAnimation) this;
        boolean finished;
        if (animation.mEndRequested) {
            // Jump straight to the final position, taking a pending one over first
            float pendingPosition = animation.mPendingPosition;
            // Float.MAX_VALUE marks that there is no pending position, and the field is reset to
            // that value once the pending position has been taken over.
            if (pendingPosition != Float.MAX_VALUE) {
                animation.mSpring.finalPosition = pendingPosition;
                animation.mPendingPosition = Float.MAX_VALUE;
            }
            animation.mValue = (float) animation.mSpring.finalPosition;
            animation.mVelocity = 0f;
            animation.mEndRequested = false;
            finished = true;
        } else {
            if (animation.mPendingPosition != Float.MAX_VALUE) {
                // Half a frame towards the old position, the other half towards the pending one
                SpringForce spring = animation.mSpring;
                double value = animation.mValue;
                double velocity = animation.mVelocity;
                // Integer halving drops an odd unit: a step of 17 runs as two steps of 8.
                long halfDeltaT = deltaT / 2L;
                SpringState state = spring.updateValues(value, velocity, halfDeltaT);
                SpringForce newSpring = animation.mSpring;
                // The pending position becomes the spring's final position here and is then
                // cleared, so it is used only once.
                newSpring.finalPosition = animation.mPendingPosition;
                animation.mPendingPosition = Float.MAX_VALUE;
                SpringState newState = newSpring.updateValues(state.value, state.velocity, halfDeltaT);
                animation.mValue = newState.value;
                animation.mVelocity = newState.velocity;
            } else {
                SpringState state = animation.mSpring.updateValues(animation.mValue, animation.mVelocity, deltaT);
                animation.mValue = state.value;
                animation.mVelocity = state.velocity;
            }
            animation.mValue = Math.max(animation.mValue, animation.mMinValue);
            animation.mValue = Math.min(animation.mValue, Float.MAX_VALUE);
            float value = animation.mValue;
            float velocity = animation.mVelocity;
            SpringForce spring = animation.mSpring;
            // Both thresholds must hold at once: a slow spring far from its target, or a fast one
            // at it, keeps running. When both hold, the value snaps exactly to the final position.
            if (Math.abs(velocity) < spring.velocityThreshold
                    && Math.abs(value - (float) spring.finalPosition) < spring.valueThreshold) {
                animation.mValue = (float) animation.mSpring.finalPosition;
                animation.mVelocity = 0f;
                finished = true;
            } else {
                finished = false;
            }
        }

        mValue = Math.min(mValue, Float.MAX_VALUE);
        mValue = Math.max(mValue, mMinValue);
        setPropertyValue(mValue);

        if (finished) {
            mRunning = false;
            // AnimationHandler keeps one handler per thread, and one is created here if this
            // thread has none yet.
            ThreadLocal<AnimationHandler> handlers = AnimationHandler.sHandlers;
            if (handlers.get() == null) {
                handlers.set(new AnimationHandler());
            }
            AnimationHandler handler = handlers.get();
            handler.mDelayedStartTimes.remove(this);
            ArrayList<AnimationHandler.AnimationFrameCallback> callbacks = handler.mAnimationCallbacks;
            int index = callbacks.indexOf(this);
            if (index >= 0) {
                // The slot is set to null and the list is marked dirty instead of the entry being
                // removed, so no other callback's index shifts now.
                callbacks.set(index, null);
                handler.mListDirty = true;
            }
            // Resetting the frame time makes the next run start with a fresh first frame.
            mLastFrameTime = 0;
            mStartValueIsSet = false;
            // A listener slot set to null is skipped. Null slots are swept afterwards from the
            // end, so removals don't skip indices.
            for (int i = 0; i < mEndListeners.size(); i++) {
                if (mEndListeners.get(i) != null) {
                    mEndListeners.get(i).onAnimationEnd();
                }
            }
            for (int i = mEndListeners.size() - 1; i >= 0; i--) {
                if (mEndListeners.get(i) == null) {
                    mEndListeners.remove(i);
                }
            }
            return finished;
        }
        return finished;
    }

    public final void setPropertyValue(float value) {
        mProperty.setValue(mTarget, value);
        // Update listeners get the same null skip and back-to-front sweep as end listeners.
        for (int i = 0; i < mUpdateListeners.size(); i++) {
            if (mUpdateListeners.get(i) != null) {
                mUpdateListeners.get(i).onAnimationUpdate();
            }
        }
        for (int i = mUpdateListeners.size() - 1; i >= 0; i--) {
            if (mUpdateListeners.get(i) == null) {
                mUpdateListeners.remove(i);
            }
        }
    }

    /**
     * Result of one spring step: the new value and velocity.
     */
    public static final class SpringState {
        public float value;
        public float velocity;
    }

    /**
     * Subclasses cast the animated object to View, so a target used with one of them must be a
     * View.
     */
    public abstract static class ViewProperty extends FloatPropertyCompat {
    }

    private static class ScaleXProperty extends ViewProperty {

        @Override
        public final float getValue(Object object) {
            return ((View) object).getScaleX();
        }

        @Override
        public final void setValue(Object object, float value) {
            ((View) object).setScaleX(value);
        }
    }

    private static class ScaleYProperty extends ViewProperty {

        @Override
        public final float getValue(Object object) {
            return ((View) object).getScaleY();
        }

        @Override
        public final void setValue(Object object, float value) {
            ((View) object).setScaleY(value);
        }
    }

    private static class RotationProperty extends ViewProperty {

        @Override
        public final float getValue(Object object) {
            return ((View) object).getRotation();
        }

        @Override
        public final void setValue(Object object, float value) {
            ((View) object).setRotation(value);
        }
    }

    private static class RotationXProperty extends ViewProperty {

        @Override
        public final float getValue(Object object) {
            return ((View) object).getRotationX();
        }

        @Override
        public final void setValue(Object object, float value) {
            ((View) object).setRotationX(value);
        }
    }

    private static class RotationYProperty extends ViewProperty {

        @Override
        public final float getValue(Object object) {
            return ((View) object).getRotationY();
        }

        @Override
        public final void setValue(Object object, float value) {
            ((View) object).setRotationY(value);
        }
    }

    private static class AlphaProperty extends ViewProperty {

        @Override
        public final float getValue(Object object) {
            return ((View) object).getAlpha();
        }

        @Override
        public final void setValue(Object object, float value) {
            ((View) object).setAlpha(value);
        }
    }
}
