/*
 * Unsupported-operation exception that carries a Dependency. Its message is built on each call as
 * "Missing " followed by the dependency's string form.
 */
package ellazo;

import androidx.constraintlayout.core.widgets.analyzer.Dependency;

public final class MissingDependencyException extends UnsupportedOperationException {
    public final Dependency dependency;

    public MissingDependencyException(Dependency dependency) {
        this.dependency = dependency;
    }

    @Override
    public final String getMessage() {
        // String.valueOf turns a null dependency into "Missing null" instead of throwing.
        return "Missing ".concat(String.valueOf(dependency));
    }
}
