/*
 * Contract for presenters that take and release an MvpView.
 */
package de.meldalio.smarthomeb2c.commons.mvp;

public interface ViewAttachable<V extends MvpView> {

	void bindView(V v);

	void unbindView();
}
