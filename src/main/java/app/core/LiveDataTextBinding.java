package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;

/**
 * Binding adapters that the data-binding classes call with the LiveData itself; they re-run
 * whenever the LiveData changes.
 */
public final class LiveDataTextBinding {

    private LiveDataTextBinding() {
    }

    public static void bindText(TextView view, LiveData<String> text) {
        view.setText(text != null ? text.getValue() : null);
    }

    public static void setText(TextView view, LiveData<String> text) {
        bindText(view, text);
    }

    /**
     * Shown while the value is true, gone otherwise.
     */
    public static void bindVisibility(View view, LiveData<Boolean> visible) {
        boolean isVisible = visible != null && Boolean.TRUE.equals(visible.getValue());
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * A tile's counts, total devices first and active devices second, shown as "active/total".
     */
    public static void setData(TextView view, LiveData<Pair<Integer, Integer>> counts) {
        Pair<Integer, Integer> value = counts != null ? counts.getValue() : null;
        view.setText(value != null ? value.getSecond() + "/" + value.getFirst() : null);
    }

    public static void setAdapter(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        view.setAdapter(adapter);
    }

    public static void bindAdapter(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        setAdapter(view, adapter);
    }
}
