package ellazo;

public final class ReservedPlaceholder {}
