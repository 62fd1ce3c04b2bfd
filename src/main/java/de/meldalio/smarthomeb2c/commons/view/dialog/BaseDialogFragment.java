package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.DrawableIds;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;

public abstract class BaseDialogFragment extends BaseFragment {

    protected abstract int getLayoutResId();

    protected abstract int getBackgroundColor();

    private void applyBackground(View view) {
        // tint the dialog's background drawable with the subclass color
        view.setBackgroundResource(DrawableIds.dialogBackground);
        // The cast holds only while the dialogBackground drawable is a shape drawable; any other
        // drawable type makes this throw ClassCastException. It is mutated, so the colour stays
        // with this view rather than with every view that shares the drawable.
        GradientDrawable background = (GradientDrawable) view.getBackground().mutate();

        background.setColor(getBackgroundColor());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching so the layout params come from the container but the fragment
        // manager adds the view itself.
        View root = inflater.inflate(getLayoutResId(), container, false);

        applyBackground(root);
        return root;
    }
}
