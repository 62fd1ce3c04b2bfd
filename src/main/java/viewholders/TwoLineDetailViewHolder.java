package viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ResourceIds;
import app.viewmodel.DetailModel;

/**
 * Label above value, with the row's icon in front when the row names one. The icon is a drawable
 * name (for example "ic_geofence_enter"); a name the app has no drawable for hides the icon.
 */
public class TwoLineDetailViewHolder extends DetailViewHolder {

    private final ImageView iconView;
    private final TextView labelView;
    private final TextView valueView;

    public TwoLineDetailViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(ResourceIds.detail_icon);
        labelView = itemView.findViewById(ResourceIds.detail_label);
        valueView = itemView.findViewById(ResourceIds.detail_value);
    }

    @Override
    public void bind(DetailModel model) {
        labelView.setText(model.getLabel());
        valueView.setText(model.getValue());
        int iconId = 0;
        if (model.getIcon() != null) {
            Context context = itemView.getContext();
            iconId = context.getResources().getIdentifier(model.getIcon(), "drawable", context.getPackageName());
        }
        if (iconId != 0) {
            iconView.setImageResource(iconId);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }
}
