/*
 * Binds a list screen whose root is an AnimatedFrameLayout, holding an included header bound as a
 * FooterBinding, a RelativeLayout container, a ListView and a title. bind checks each child in
 * turn with nested ifs and throws a NullPointerException naming the first absent id. When all four
 * are present it returns the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.R;
import de.meldalio.smarthomeb2c.commons.view.AnimatedFrameLayout;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public final class ListScreenBinding3 implements ViewBinding {
    @NonNull
    private final AnimatedFrameLayout rootView;

    @NonNull
    public final FooterBinding header;

    @NonNull
    public final RelativeLayout layoutContainer;

    @NonNull
    public final ListView listView;
    @NonNull
    public final CustomFontTextView title;

    private ListScreenBinding3(@NonNull AnimatedFrameLayout rootView, @NonNull FooterBinding header,
                               @NonNull RelativeLayout layoutContainer, @NonNull ListView listView,
                               @NonNull CustomFontTextView title) {
        this.rootView = rootView;
        this.header = header;
        this.layoutContainer = layoutContainer;
        this.listView = listView;
        this.title = title;
    }

    @Override
    @NonNull
    public AnimatedFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding3 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The header is looked up before id is first set. If the header is absent, control
            // skips to the end of the block, where id is set to R.id.listHeader for the message.
            View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.listHeader);
            if (header != null) {
                // The include is bound as soon as it is found, so anything FooterBinding.bind
                // raises surfaces before the remaining lookups run.
                FooterBinding headerBinding = FooterBinding.bind(header);
                id = R.id.layoutContainer;
                RelativeLayout layoutContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutContainer);
                if (layoutContainer != null) {
                    id = R.id.list;
                    ListView list = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.list);
                    if (list != null) {
                        id = R.id.title;
                        CustomFontTextView title = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.title);
                        if (title != null) {

                            return new ListScreenBinding3((AnimatedFrameLayout) rootView, headerBinding,
                                    layoutContainer, list, title);
                        }
                    }
                }
                // Reached when a later lookup fails. id already holds that view's id, for example
                // R.id.list when the ListView is missing, so the message names it.
                break missingId;
            }
            id = R.id.listHeader;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
