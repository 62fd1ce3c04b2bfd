package app.ui.binding;

import android.view.View;

/**
 * The click callback that data binding writes for a layout's onClick expressions: it forwards a
 * view's click to its binding together with the id that tells the binding which listener fired.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickHandler handler;
    final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }
}
