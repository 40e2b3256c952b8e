/*
 * Holds a status Integer that starts at 0 and has only a getter; @Keep protects the field from
 * code shrinking.
 */
package ellazo;

import androidx.annotation.Keep;

public class StatusHolder {
    @Keep
    private Integer status = 0;

    public Integer getStatus() {
        return status;
    }
}
