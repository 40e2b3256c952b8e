/*
 * Thread factory that creates a new unnamed thread per runnable at priority 5, the value of
 * Thread.NORM_PRIORITY.
 */
package ellazo;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
   public PriorityThreadFactory() {
   }

   @Override
   public final Thread newThread(Runnable r) {
      Thread t = new Thread(r);
      t.setPriority(5);
      return t;
   }
}
