/*
 * Callback that reports whether a task completed or failed, passing the error on failure.
 */
package unnamed;

public interface TaskCallback {

    void onComplete();

    void onError(Throwable error);
}
