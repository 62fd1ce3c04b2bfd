package de.meldalio.smarthomeb2c.commons.mvp;

import java.lang.ref.WeakReference;

/**
 * Common base class for a {@link ViewAttachable} instance.
 * Holds the attached view and provides access to it in an null save manner
 *
 * @param <V> the view type
 */
public abstract class BasePresenter<V extends MvpView> implements ViewAttachable<V> {

	/**
	 * Held weakly, so a bound view that is garbage collected no longer counts as bound and the
	 * presenter does not keep it alive.
	 */
	private WeakReference<V> weakReferenceView;

	/**
	 * Binding the null view means later calls to view() return that same instance until a real
	 * view is bound.
	 */
	private V createAndBindNullView() {
		final V nullView = nullView();
		bindView(nullView);
		return nullView;
	}

	@Override
	public void bindView(V view) {
		weakReferenceView = new WeakReference<V>(view);
	}

	/**
	 * Indicates if an view instance is attached to this presenter.
	 *
	 * @return {@code true}, if a view instance is attached - the return value if {@code true} does not guarantee, that {@link #view()} doesn't return the {@link #nullView()} implementation!.
	 */
	public boolean isBound() {
		// False both after unbindView() and once the referenced view has been collected.
		return weakReferenceView != null && weakReferenceView.get() != null;
	}

	@Override
	public void unbindView() {
		// Clearing the reference makes the next view() call create and bind a fresh null view.
		weakReferenceView = null;
	}

	/**
	 * A null object implementation of the presented view type {@link V}.
	 * This method will be called by {@link #view()} if there is no view attached currently;
	 * the null view will then be attached to this presenter.
	 * This prevents that any implementation need to null check the view
	 *
	 * @return A specialized NullView of {@link V}
	 */
	protected abstract V nullView();

	/**
	 * This method returns:
	 * <ul>
	 * <li>The attached view if present</li>
	 * <li>{@link #nullView()} the default implementation acts like no view has been attached to this presentater</li>
	 * </ul>
	 *
	 * @return The attached view or a nullView
	 */
	protected V view() {
		// A null reference comes from never binding or from unbindView(); a collected view is
		// handled below.
		if (weakReferenceView == null) {
			return createAndBindNullView();
		}
		V v = weakReferenceView.get();
		return v == null ? createAndBindNullView() : v;
	}
}
