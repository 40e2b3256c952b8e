package ellazo;

public final class Placeholder {}
