/*
 * Base for disposables holding one non-null value; dispose swaps it for null and hands it to
 * onDispose.
 */
package disposable;

import java.util.concurrent.atomic.AtomicReference;

import java.util.Objects;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements
		Disposable {

	private static final long serialVersionUID = 6537757548749041217L;

	ReferenceDisposable(T value) {
		super(Objects.requireNonNull(value, "value is null"));
	}

	@Override
	public final void dispose() {
		if (get() != null) {
			// getAndSet hands the value to only one of two racing callers, so both cannot pass it
			// to onDispose.
			T value = getAndSet(null);

			if (value != null) {
				onDispose(value);
			}

		}
	}

	protected abstract void onDispose(T value);

	@Override
	public final boolean isDisposed() {
		return get() == null;
	}

}
