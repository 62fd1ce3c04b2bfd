/*
 * Binds a ConstraintLayout screen of title and status texts, five ListContainer views, a
 * CustomButton and two Barrier helpers to typed fields. bind resolves fifteen child ids one after
 * another and casts each to its widget type. Only after all are found does it build the binding,
 * with the root cast to ConstraintLayout. The first id that is absent ends the walk and is named
 * in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;
import de.meldalio.uikit.button.CustomButton;

public final class ListScreenBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * One of five ListContainer fields; each has its own id, so the five containers are separate
   * lookups even though they share a type.
   */
  @NonNull
  public final ListContainer firstList;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ListContainer secondList;

  /**
   * A Barrier is a ConstraintLayout helper that positions against other views rather than showing
   * content; it is still bound like any other child and must be present for bind to succeed.
   */
  @NonNull
  public final Barrier firstBarrier;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ListContainer thirdList;

  @NonNull
  public final ListContainer fourthList;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ListContainer fifthList;

  @NonNull
  public final TextView counterText;

  private ListScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ListContainer firstList, @NonNull TextView statusText,
      @NonNull ListContainer secondList, @NonNull Barrier firstBarrier,
      @NonNull TextView detailText, @NonNull TextView footerText, @NonNull ListContainer thirdList,
      @NonNull ListContainer fourthList, @NonNull CustomButton actionButton,
      @NonNull Barrier secondBarrier, @NonNull TextView hintText, @NonNull ListContainer fifthList,
      @NonNull TextView counterText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstList = firstList;
    this.statusText = statusText;
    this.secondList = secondList;
    this.firstBarrier = firstBarrier;
    this.detailText = detailText;
    this.footerText = footerText;
    this.thirdList = thirdList;
    this.fourthList = fourthList;
    this.actionButton = actionButton;
    this.secondBarrier = secondBarrier;
    this.hintText = hintText;
    this.fifthList = fifthList;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With fifteen required ids, the exception names only one: the earliest missing in this order.
   * For example, the subtitle is reported rather than the status text if both are absent.
   */
  @NonNull
  public static ListScreenBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    // Every null check breaks to the shared throw after the block, so the return at the end is
    // reached only when all fifteen lookups succeed.
    missingId: {
      id = ResourceIds.list_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.list_subtitle_text;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.list_first_container;
      // The casts assume the layout declares these exact classes for their ids; a view of another
      // type fails with ClassCastException rather than the missing-view error.
      ListContainer firstList = (ListContainer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = ResourceIds.list_status_text;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.list_second_container;
      ListContainer secondList = (ListContainer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ResourceIds.list_first_barrier;
      Barrier firstBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstBarrier == null) {
        break missingId;
      }

      id = ResourceIds.list_detail_text;
      TextView detailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.list_footer_text;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.list_third_container;
      ListContainer thirdList = (ListContainer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = ResourceIds.list_fourth_container;
      ListContainer fourthList = (ListContainer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthList == null) {
        break missingId;
      }

      id = ResourceIds.list_action_button;
      CustomButton actionButton = (CustomButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.list_second_barrier;
      Barrier secondBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondBarrier == null) {
        break missingId;
      }

      id = ResourceIds.list_hint_text;
      TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.list_fifth_container;
      ListContainer fifthList = (ListContainer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fifthList == null) {
        break missingId;
      }

      id = ResourceIds.list_counter_text;
      TextView counterText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout is detected after
      // every child has been found.
      return new ListScreenBinding2((ConstraintLayout) rootView, titleText, subtitleText, firstList,
          statusText, secondList, firstBarrier, detailText, footerText, thirdList, fourthList,
          actionButton, secondBarrier, hintText, fifthList, counterText);
    }
    // id still holds the value set before the failed lookup, so the readable resource name
    // identifies exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
