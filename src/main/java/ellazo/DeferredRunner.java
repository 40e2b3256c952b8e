package ellazo;

/**
 * Something that executes tasks.
 */
public interface DeferredRunner {
    /**
     * Executes a task.
     *
     * @param task The task to execute.
     * @param <T> The type of the output.
     * @return The result of the execution.
     */
    <T> T execute(Task<T> task);

    /**
     * Unit of work passed to execute; compute produces the value of type T.
     */
    interface Task<T> {
        /**
         * Computes the result of the computation.
         * @return The result of the computation.
         */
        T compute();
    }
}
