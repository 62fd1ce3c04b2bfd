/*
 * Binds a LinearLayout made of three included sections, each wrapped in its own nested binding.
 * The header and footer are required, and bind throws a NullPointerException naming whichever of
 * their ids is missing. The middle section is optional, so callers must handle a null
 * optionalSection.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

public final class ThreeSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleStatusBinding headerSection;

  /**
   * Null when the layout has no view under three_section_optional; this is the only field that can
   * be null.
   */
  @Nullable
  public final DividedContentBinding optionalSection;

  @NonNull
  public final ScrollDetailBinding2 footerSection;

  private ThreeSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TitleStatusBinding headerSection,
      @Nullable DividedContentBinding optionalSection,
      @NonNull ScrollDetailBinding2 footerSection) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.optionalSection = optionalSection;
    this.footerSection = footerSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeSectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = ResourceIds.three_section_header;
      View headerSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      TitleStatusBinding headerSection1 = TitleStatusBinding.bind(headerSection);

      id = ResourceIds.three_section_optional;
      View optionalSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      DividedContentBinding optionalSection1;
      // An absent optional section does not break out of the block; it leaves the nested binding
      // null, and the walk goes on to the footer.
      if (optionalSection == null) {
        optionalSection1 = null;
      } else {
        optionalSection1 = DividedContentBinding.bind(optionalSection);
      }

      // Reassigning id here keeps the error accurate: if the footer is missing, the message names
      // the footer, not the optional id set just before.
      id = ResourceIds.three_section_footer;
      View footerSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      ScrollDetailBinding2 footerSection1 = ScrollDetailBinding2.bind(footerSection);

      return new ThreeSectionBinding((LinearLayout) rootView, headerSection1, optionalSection1,
          footerSection1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
