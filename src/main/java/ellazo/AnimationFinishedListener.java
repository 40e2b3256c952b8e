/*
 * When a map animation finishes, posts a FollowTrainRunnable built from the owner and follow
 * target on the owner's outer handler, to run 300 ms later.
 */
package ellazo;

import de.talnolor.maps.MapAnimationCallback;

public final class AnimationFinishedListener implements MapAnimationCallback {
    public final FollowTrainHandler.FollowTarget callback;
    public final FollowTrainHandler.Owner owner;

    public AnimationFinishedListener(FollowTrainHandler.Owner owner, FollowTrainHandler.FollowTarget callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void animationFinished() {
        FollowTrainHandler.Owner owner = this.owner;
        owner.outer.handler.postDelayed(new FollowTrainRunnable(0, owner, this.callback), 300L);
    }
}
