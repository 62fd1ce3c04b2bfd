package values;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.chart.scale.ScaleConfig;

import java.util.List;

/**
 * Spinner adapter over the states a trigger can take: each row shows the state's label, and a
 * position maps back to the state's key.
 */
public class StatesAdapter extends ArrayAdapter<ScaleConfig> {

    public StatesAdapter(@NonNull Context context, @NonNull List<ScaleConfig> states) {
        super(context, android.R.layout.simple_spinner_item, states);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public String getStringByPosition(int position) {
        return getItem(position).getKey();
    }

    /** The position of the first enabled state (the one the trigger has now), else the first. */
    public int getSelectedPosition() {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isEnabled()) {
                return i;
            }
        }
        return 0;
    }

    /** The position of the state with this key, else the first. */
    public int positionOf(String key) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getKey().equals(key)) {
                return i;
            }
        }
        return 0;
    }

    public void setItems(List<ScaleConfig> states) {
        setNotifyOnChange(false);
        clear();
        addAll(states);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return showLabel(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return showLabel(super.getDropDownView(position, convertView, parent), position);
    }

    private View showLabel(View view, int position) {
        ((TextView) view).setText(getItem(position).getText());
        return view;
    }
}
