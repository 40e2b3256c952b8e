package ellazo;

public final class EmptyMarker {}
