package ellazo;

public final class UiHelper {}
