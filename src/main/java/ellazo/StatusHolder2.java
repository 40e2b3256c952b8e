/*
 * Models an operation status with three cases: in progress, success and failure. The first two
 * carry no data, so one shared instance of each is kept as a constant. Failure holds the
 * throwable, and its toString includes that throwable's message.
 */
package ellazo;

import android.annotation.SuppressLint;

public interface StatusHolder2 {
    @SuppressLint("SyntheticAccessor")
    Status2.InProgress inProgress = new Status2.InProgress();

    @SuppressLint("SyntheticAccessor")
    Status2.Success success = new Status2.Success();

    abstract class Status2 {

        public static final class InProgress extends Status2 {
            @Override
            public final String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Success extends Status2 {
            @Override
            public final String toString() {
                return "SUCCESS";
            }
        }

        public static final class Failure extends Status2 {
            public final Throwable throwable;

            public Failure(Throwable obj) {
                this.throwable = obj;
            }

            @Override
            public final String toString() {
                // A throwable without a message prints as "FAILURE (null)"; a null throwable makes
                // this throw NullPointerException.
                return "FAILURE (" + throwable.getMessage() + ')';
            }
        }
    }
}
