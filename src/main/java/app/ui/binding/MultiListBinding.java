package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.meldalio.smarthomeb2c.commons.view.ListContainer;

import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Requires five ListContainer children under a LinearLayout root; there is no partial binding.
 */
public final class MultiListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ListContainer firstList;

    @NonNull
    public final ListContainer secondList;

    @NonNull
    public final ListContainer thirdList;

    @NonNull
    public final ListContainer fourthList;

    @NonNull
    public final ListContainer fifthList;

    private MultiListBinding(@NonNull LinearLayout root,
                             @NonNull ListContainer firstList,
                             @NonNull ListContainer secondList,
                             @NonNull ListContainer thirdList,
                             @NonNull ListContainer fourthList,
                             @NonNull ListContainer fifthList) {
        this.root = root;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.fifthList = fifthList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MultiListBinding bind(@NonNull View rootView) {
        // The containers are looked up first to fifth, and id is updated before each lookup.
        int id = ResourceIds.firstListContainer;
        ListContainer firstList = (ListContainer) ViewBindings.findChildViewById(rootView, id);
        if (firstList != null) {
            id = ResourceIds.secondListContainer;
            ListContainer secondList = (ListContainer) ViewBindings.findChildViewById(rootView, id);
            if (secondList != null) {
                id = ResourceIds.thirdListContainer;
                ListContainer thirdList = (ListContainer) ViewBindings.findChildViewById(rootView, id);
                if (thirdList != null) {
                    id = ResourceIds.fourthListContainer;
                    ListContainer fourthList = (ListContainer) ViewBindings.findChildViewById(rootView, id);
                    if (fourthList != null) {
                        id = ResourceIds.fifthListContainer;
                        ListContainer fifthList = (ListContainer) ViewBindings.findChildViewById(rootView, id);
                        if (fifthList != null) {
                            // The root is cast only here, after all five containers are found, so
                            // a wrong root type throws ClassCastException instead of the
                            // missing-view error.
                            return new MultiListBinding((LinearLayout) rootView, firstList, secondList, thirdList, fourthList, fifthList);
                        }
                    }
                }
            }
        }

        // The message names the first container in the order above that could not be found; the
        // ones after it were never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
