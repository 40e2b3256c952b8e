package ellazo;

import android.view.animation.Transformation;

public final class IdentityTransformer implements Transformation {

    public IdentityTransformer() {
    }

    @Override
    public final Resource transform(Resource resource) {
        // Returns the same resource, so nothing new is created or needs releasing.
        return resource;
    }
}
