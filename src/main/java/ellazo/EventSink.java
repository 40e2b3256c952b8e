/*
 * Combines ContentReader and ByteWriteChannel and adds one method that accepts a Job.
 */
package ellazo;

public interface EventSink extends ContentReader, ByteWriteChannel {

  void accept(Job value);
}
