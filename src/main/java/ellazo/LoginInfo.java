package ellazo;

/**
 * The cloud profile that CloudSession hands its listeners: the trial profile while logged out, the
 * user's profile while logged in; null when there is none.
 */
public final class LoginInfo {
}
