/*
 * Keeps the favorites visuals and tablet handling of FavoritesNoDevicesView. The primary action is
 * replaced: it opens FavoritesSelectionFragment in the fragment container and adds the change to
 * the back stack. The buy button is hidden, leaving one button.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import resources.ResourceIds;
import app.resources.ResourceIds2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragment;

public class FavoritesEmptyView extends FavoritesNoDevicesView {
    public FavoritesEmptyView(Context context) {
        super(context);
    }

    @Override
    protected View.OnClickListener getButton1ClickListener() {
        return v -> {
            FragmentManager fm = activity.getSupportFragmentManager();
            FavoritesSelectionFragment favSelectionFragment = new FavoritesSelectionFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            // The replace has no fragment tag; only the back-stack entry is named.
            transaction.replace(ResourceIds.fragmentContainer, favSelectionFragment);
            transaction.addToBackStack("tag_edit_favorites_dashboard");
            transaction.commit();
        };
    }

    @Override
    protected int getButton1StringId() {
        return ResourceIds2.addFavoritesButton;
    }

    @Override
    protected View.OnClickListener getButton2ClickListener() {
        return null;
    }

    @Override
    protected void setupViews() {
        // super runs the base setup and the parent's tablet handling before the secondary button
        // is hidden.
        super.setupViews();
        hideSecondaryButton();
    }

    public FavoritesEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavoritesEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
