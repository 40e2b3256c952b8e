/*
 * Callback with a single onFinished call, typed by a CallResult subtype.
 */
package ellazo;

public interface ResultCallback4<R extends CallResult >    {

    void onFinished();

  }
