/*
 * Binds a list screen made of an included title/status header, a title text, an item RecyclerView
 * and a filter spinner, all under a LinearLayout root. bind looks these up in that order, wraps
 * the header in TitleStatusBinding, and throws naming the first missing view. The fields are set
 * once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import androidx.viewbinding.ViewBindings;

public final class SpinnerListBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TitleStatusBinding header;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final RecyclerView itemRecycler;

  @NonNull
  public final AppCompatSpinner filterSpinner;

  private SpinnerListBinding2(@NonNull LinearLayout root, @NonNull TitleStatusBinding header,
      @NonNull CustomFontTextView titleText, @NonNull RecyclerView itemRecycler,
      @NonNull AppCompatSpinner filterSpinner) {
    this.root = root;
    this.header = header;
    this.titleText = titleText;
    this.itemRecycler = itemRecycler;
    this.filterSpinner = filterSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpinnerListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the thrown message names the view that was absent. For
      // example, a missing spinner reports filterSpinner.
      id = ResourceIds.spinnerListHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header != null) {
        // The header is bound before the other views are checked, so its own bind runs even when a
        // later lookup fails.
        TitleStatusBinding binding_header = TitleStatusBinding.bind(header);
        id = ResourceIds.spinnerListTitle;
        CustomFontTextView titleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = ResourceIds.spinnerListRecycler;
        RecyclerView itemRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (itemRecycler == null) {
          break missingId;
        }

        id = ResourceIds.filterSpinner;
        AppCompatSpinner filterSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
        if (filterSpinner == null) {
          break missingId;
        }

        // The root view must be a LinearLayout; another type throws ClassCastException.
        return new SpinnerListBinding2((LinearLayout) rootView, binding_header, titleText,
            itemRecycler, filterSpinner);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
