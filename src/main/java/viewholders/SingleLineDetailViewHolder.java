package viewholders;

import android.view.View;
import android.widget.TextView;

import app.resources.ResourceIds;
import app.viewmodel.DetailModel;

/**
 * Label and value side by side on one line; the row's icon is not shown in this layout.
 */
public class SingleLineDetailViewHolder extends DetailViewHolder {

    private final TextView labelView;
    private final TextView valueView;

    public SingleLineDetailViewHolder(View itemView) {
        super(itemView);
        labelView = itemView.findViewById(ResourceIds.detail_label);
        valueView = itemView.findViewById(ResourceIds.detail_value);
    }

    @Override
    public void bind(DetailModel model) {
        labelView.setText(model.getLabel());
        valueView.setText(model.getValue());
    }
}
