package ellazo;

public final class Holder {
}
