package de.meldalio.smarthomeb2c.commons.mvp;

import de.meldalio.smarthomeb2c.commons.util.RxUtils;

import io.reactivex.disposables.CompositeDisposable;

public abstract class RxPresenter<V extends MvpView> extends BasePresenter<V> {

	protected RxUtils rxUtils;
	protected CompositeDisposable compositeDisposable;

	public RxPresenter(RxUtils rxUtils) {
		this.rxUtils = rxUtils;
		// One container per bound view; unbindView() disposes it and bindView() replaces it if
		// disposed.
		this.compositeDisposable = new CompositeDisposable();
	}

	/**
	 * Binds the view to this presenter.
	 * If the composite disposable container is already disposed, a new one will be created.
	 * @param v The view to bind.
	 */
	@Override
	public void bindView(V v) {
		// A disposed CompositeDisposable disposes anything added to it right away, so a rebind
		// needs a fresh one.
		if (compositeDisposable.isDisposed())
			compositeDisposable = new CompositeDisposable();
		super.bindView(v);
	}

	/**
	 * unbinds the current view from the presenter and disposes all currently running subscriptions.
	 */
	@Override
	public void unbindView() {
		// Disposing here cancels every running subscription before the view reference is dropped.
		compositeDisposable.dispose();
		compositeDisposable.clear();
		super.unbindView();
	}

}
