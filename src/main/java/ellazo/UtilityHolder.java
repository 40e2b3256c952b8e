/*
 * Empty final class that declares no fields, constructors or methods.
 */
package ellazo;

public final class UtilityHolder {}
