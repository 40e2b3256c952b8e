// Part of the stand-in for Firebase's data transport (see MessageStore): why events were dropped.
package ellazo;

public enum RetryCodes {
    MAX_RETRIES_REACHED
}
