/*
 * Static factories for Disposable: a shared already-disposed instance, a no-op Runnable wrapper,
 * and a Runnable wrapper that rejects null.
 */
package disposable;

import disposablesupport.DisposedDisposable;
import helpers.NoOps;
import helpers.NullChecks;

public final class Disposables {

    public static Disposable disposed() {
        return DisposedDisposable.INSTANCE;
    }

    public static Disposable empty() {
        return fromRunnable(NoOps.EMPTY_RUNNABLE);
    }

    public static Disposable fromRunnable(Runnable run) {
        NullChecks.requireNonNull(run, "run is null");
        return new RunnableBackedDisposable(run);
    }
}
