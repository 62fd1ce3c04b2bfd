/*
 * View holder that shows a header item's label in a single text view, using a binding created once
 * in the constructor.
 */
package viewholder;

import app.ui.binding.TextFrameBinding;

import android.view.View;

import app.ui.list2.HeaderItem;

public final class TextViewHolder extends BaseViewHolder<HeaderItem> {
    private final TextFrameBinding binding;

    public TextViewHolder(View itemView) {
        super(itemView);
        binding = TextFrameBinding.bind(itemView);
    }

    @Override
    public void bind(HeaderItem item) {
        // The text is replaced on every bind, so a recycled view never keeps an earlier label.
        binding.textView.setText(item.getLabel());
    }
}
