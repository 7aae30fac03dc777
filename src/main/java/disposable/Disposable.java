/*
 * Contract for a releasable resource and a check of whether it was released.
 */
package disposable;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
