package de.meldalio.smarthomeb2c.commons.mvp;

import de.meldalio.smarthomeb2c.commons.util.RxUtils;

/**
 * The name under which the screens' presenters extend {@link RxPresenter}.
 */
public abstract class BasePresenter2<V extends MvpView> extends RxPresenter<V> {

	public BasePresenter2(RxUtils rxUtils) {
		super(rxUtils);
	}
}
