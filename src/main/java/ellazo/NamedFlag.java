package ellazo;

/**
 * A collection of an enabled/disabled flag and the name.
 */
public final class NamedFlag
{
    /**
     * The name of the enabled flag.
     */
    public final String name;

    /**
     * Wheter the flag is enabled or disabled.
     */
    public final boolean enabled;

    /**
     * Constructor
     *
     * @param name
     *     The name of the enabled flag.
     * @param enabled
     *     Wheter the flag is enabled or disabled.
     */
    public NamedFlag(String name, boolean enabled)
    {
        // The name is not checked; it may be null.
        this.name = name;
        this.enabled = enabled;
    }
}
