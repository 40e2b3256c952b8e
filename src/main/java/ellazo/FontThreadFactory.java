/*
 * Thread factory whose threads all carry one fixed name and set their own scheduling priority as
 * soon as they start running.
 */
package ellazo;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {

    public static final class PriorityThread extends Thread {
        public final int threadPriority;

        public PriorityThread(Runnable runnable, String name, int priority) {
            super(runnable, name);
            this.threadPriority = priority;
        }

        /**
         * android.os.Process.setThreadPriority acts on the calling thread, so the priority must be
         * set here inside the new thread rather than in the constructor, which runs on the
         * creating thread.
         */
        @Override
        public final void run() {
            android.os.Process.setThreadPriority(this.threadPriority);
            super.run();
        }
    }


    public final String fontName = "fonts-androidx";
    public final int priority = 10;

    @Override
    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, this.fontName, this.priority);
    }
}
