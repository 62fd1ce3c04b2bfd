package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the main screen. Cards, image layout and toolbar are included layouts bound through
 * their own bindings, so a fault inside one throws from that binding, not from here.
 */
public final class MainScreenBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CardItemBinding6 firstCard;

  public final CardItemBinding6 secondCard;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final RelativeLayout firstContainer;

  public final RelativeLayout secondContainer;

  public final ImageLayoutBinding imageLayout;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final ToolbarBinding toolbar;

  public final TextView mainText;

  private MainScreenBinding(LinearLayout rootView, CardItemBinding6 firstCard, CardItemBinding6 secondCard, ImageView firstImage, ImageView secondImage, ImageView thirdImage, RelativeLayout firstContainer, RelativeLayout secondContainer, ImageLayoutBinding imageLayout, RecyclerView firstList, RecyclerView secondList, ToolbarBinding toolbar, TextView mainText) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.imageLayout = imageLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.toolbar = toolbar;
    this.mainText = mainText;
  }

  /**
   * Lookups run in a fixed order: two cards, three images, two containers, image layout, two
   * lists, toolbar, text. Every step runs only after the previous one found its view, and id
   * always keeps the last ID tried.
   */
  public static MainScreenBinding bind(View view) {
    int id = ResourceIds.mainFirstCard;
    View firstCardView = ViewBindings.findChildViewById(view, id);
    if(firstCardView != null) {
      // CardItemBinding6.bind runs as soon as the first card is found, before the second card is
      // looked up, so a fault inside the first card is reported first.
      CardItemBinding6 firstCard = CardItemBinding6.bind(firstCardView);
      id = ResourceIds.mainSecondCard;
      View secondCardView = ViewBindings.findChildViewById(view, id);
      if(secondCardView != null) {
        CardItemBinding6 secondCard = CardItemBinding6.bind(secondCardView);
        id = ResourceIds.mainFirstImage;
        ImageView firstImage = (ImageView)ViewBindings.findChildViewById(view, id);
        if(firstImage != null) {
          id = ResourceIds.mainSecondImage;
          ImageView secondImage = (ImageView)ViewBindings.findChildViewById(view, id);
          if(secondImage != null) {
            id = ResourceIds.mainThirdImage;
            ImageView thirdImage = (ImageView)ViewBindings.findChildViewById(view, id);
            if(thirdImage != null) {
              id = ResourceIds.mainFirstContainer;
              RelativeLayout firstContainer = (RelativeLayout)ViewBindings.findChildViewById(view, id);
              if(firstContainer != null) {
                id = ResourceIds.mainSecondContainer;
                RelativeLayout secondContainer = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                if(secondContainer != null) {
                  id = ResourceIds.mainImageLayout;
                  View imageLayoutView = ViewBindings.findChildViewById(view, id);
                  if(imageLayoutView != null) {
                    // This nested bind can throw for its own missing children before the two lists
                    // are checked.
                    ImageLayoutBinding imageLayout = ImageLayoutBinding.bind(imageLayoutView);
                    id = ResourceIds.mainFirstList;
                    RecyclerView firstList = (RecyclerView)ViewBindings.findChildViewById(view, id);
                    if(firstList != null) {
                      id = ResourceIds.mainSecondList;
                      RecyclerView secondList = (RecyclerView)ViewBindings.findChildViewById(view, id);
                      if(secondList != null) {
                        id = ResourceIds.mainToolbar;
                        View toolbarView = ViewBindings.findChildViewById(view, id);
                        if(toolbarView != null) {
                          // The toolbar is found by ResourceIds.mainToolbar here, not by the
                          // shared toolbar ID that other bindings use.
                          ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                          id = ResourceIds.mainText;
                          TextView mainText = (TextView)ViewBindings.findChildViewById(view, id);
                          if(mainText != null) {
                            // The root must be a LinearLayout; the cast is checked only after all
                            // twelve children were found.
                            return new MainScreenBinding(((LinearLayout)view), firstCard, secondCard, firstImage, secondImage, thirdImage, firstContainer, secondContainer, imageLayout, firstList, secondList, toolbar, mainText);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only the first missing view in the lookup order is named, even when several are absent.
    throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
  }

  /**
   * The view is inflated detached, added by hand, then bound, so a bind failure leaves it attached
   * to parent.
   */
  public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.mainScreen, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }
    return MainScreenBinding.bind(view);
  }

  @Override  // androidx.viewbinding.ViewBinding
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
