/*
 * A subclass of PushAboBase that adds no members of its own.
 */
package ellazo;

public class PushAboSubclass extends PushAboBase {}
