/*
 * Item that pairs a ValidType with a user token and turns the type into a numeric status code.
 */
package ellazo;

import de.talnolor.cloud.model.ValidType;

public final class ValidTypeStatus extends IndexedItem {

    public final ValidType validType;
    public final String userToken;

    public ValidTypeStatus(ValidType status, String userToken) {
        super(0);
        this.validType = status;
        this.userToken = userToken;
    }

    public final int getStatusCode() {
        ValidType status = this.validType;
        // A null type gives 201, the same code as any constant not listed below.
        if (status == null) {
            return 201;
        }

        // Each listed constant has its own code. For example, WARNING gives 101 and
        // LOGIN_LIMIT_REACHED gives 606.
        switch (status) {
            case TRUE:
                return 0;
            case WARNING:
                return 101;
            case PASSWORD_EXPIRED:
                return 305;
            case SOFTWARE_EXPIRED:
                return 400;
            case LOGIN_LIMIT_REACHED:
                return 606;
            default:
                return 201;
        }
    }
}
