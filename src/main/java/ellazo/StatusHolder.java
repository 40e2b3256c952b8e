package ellazo;

/**
 * getStatus returns the boxed value, which starts at 0.
 */
public class StatusHolder {
    @Keep2
    private Integer status = 0;

    public Integer getStatus() {
        return status;
    }
}
