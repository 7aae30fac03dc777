/*
 * Container that disposes a group of Disposable items together. Items go into a lazily created set
 * under this object's lock; after dispose the container stays disposed, and add disposes any new
 * item at once instead of storing it. A volatile flag lets methods skip the lock once disposal is
 * done, and it is rechecked inside the lock. dispose swaps the set out under the lock and disposes
 * its items outside it, gathering their errors.
 */
package disposable;

import java.util.ArrayList;
import java.util.List;

import disposablesupport.DisposableGroup;
import errors.FatalErrors;
import errors.MultipleErrorsException;
import helpers.NullChecks;
import util.SimpleHashSet;
import util.ThrowableUtil;

public final class CompositeDisposable implements Disposable, DisposableGroup {

    /**
     * Null until the first add, and again after dispose.
     */
    SimpleHashSet<Disposable> disposables;

    volatile boolean disposed;

    @Override
    public boolean remove(Disposable d) {
        // Only an item that was actually in the set gets disposed.
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable d) {
        NullChecks.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    SimpleHashSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new SimpleHashSet<Disposable>();
                        disposables = set;
                    }

                    set.add(d);
                    return true;
                }
            }
        }

        // Reached when already disposed: the item is disposed right away and false shows it was
        // not kept.
        d.dispose();
        return false;
    }

    // Removes the item without disposing it.
    @Override
    public boolean delete(Disposable d) {
        NullChecks.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            SimpleHashSet<Disposable> set = disposables;
            if (set == null) {
                return false;
            }

            return set.remove(d);
        }
    }

    void disposeAll(SimpleHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // Works on the key array; entries that are not Disposable are skipped.
        Object[] array = set.keys();
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // Each failure goes to FatalErrors.throwIfFatal, then is collected so the
                    // other items still get disposed; one error is rethrown through
                    // ThrowableUtil.wrapOrThrow, two or more as MultipleErrorsException.
                    FatalErrors.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ThrowableUtil.wrapOrThrow(errors.get(0));
            }
            throw new MultipleErrorsException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        SimpleHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            // Clearing the field inside the lock means a racing add or delete sees disposed and
            // never touches this set.
            disposables = null;
        }
        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
