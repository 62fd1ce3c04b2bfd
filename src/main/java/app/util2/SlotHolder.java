/*
 * Package-private holder of one int index; constructors leave it at zero.
 */
package app.util2;

import app.presenter.BasePresenter;

final class SlotHolder
{
    int mIndex;

    SlotHolder(BasePresenter presenter) {}

    private SlotHolder() {}
}
