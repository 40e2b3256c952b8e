package ellazo;

public final class EmptyStub {
}
