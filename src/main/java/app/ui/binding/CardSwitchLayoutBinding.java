/*
 * Binds an inflated card layout whose root is a CardView to typed references for its content
 * container, icons, title, subtitle, progress bar, divider and switch. The static bind method
 * looks up each child by resource ID in a fixed order through ViewBindings.findChildViewById and
 * constructs the binding only when every lookup is non-null. The first missing view makes it throw
 * a NullPointerException naming that view's resource. getRoot then hands back the same CardView
 * that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import app.resources.ResourceIds;

/**
 * All references are final and set once by the private constructor, so instances come only from
 * bind.
 */
public final class CardSwitchLayoutBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind passes the same view object that it also stores as card.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout cardContent;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final RelativeLayout cardIconContainer;

    @NonNull
    public final ImageView cardStatusIcon;

    @NonNull
    public final CustomFontTextView cardTitle;

    @NonNull
    public final ImageView cardEndIcon;

    @NonNull
    public final ProgressBar cardProgress;

    @NonNull
    public final CustomFontTextView cardSubtitle;

    @NonNull
    public final View cardDivider;

    /**
     * Not looked up by ID: bind casts the root view to CardView, so this is the same object as
     * rootView.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final SwitchCompat cardSwitch;

    /**
     * Private so that bind is the only path; it performs no checks and relies on bind having
     * verified each argument.
     */
    private CardSwitchLayoutBinding(
        @NonNull CardView rootView,
        @NonNull ConstraintLayout cardContent,
        @NonNull ImageView cardIcon,
        @NonNull RelativeLayout cardIconContainer,
        @NonNull ImageView cardStatusIcon,
        @NonNull CustomFontTextView cardTitle,
        @NonNull ImageView cardEndIcon,
        @NonNull ProgressBar cardProgress,
        @NonNull CustomFontTextView cardSubtitle,
        @NonNull View cardDivider,
        @NonNull CardView card,
        @NonNull SwitchCompat cardSwitch
    ) {
        this.rootView = rootView;
        this.cardContent = cardContent;
        this.cardIcon = cardIcon;
        this.cardIconContainer = cardIconContainer;
        this.cardStatusIcon = cardStatusIcon;
        this.cardTitle = cardTitle;
        this.cardEndIcon = cardEndIcon;
        this.cardProgress = cardProgress;
        this.cardSubtitle = cardSubtitle;
        this.cardDivider = cardDivider;
        this.card = card;
        this.cardSwitch = cardSwitch;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * rootView must be a CardView or the casts throw ClassCastException, but the cast runs only
     * after the first nine lookups have succeeded.
     */
    @NonNull
    public static CardSwitchLayoutBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup being attempted, so when the nested chain falls
        // through it names the first absent view; for example, if cardTitle is missing, the
        // lookups of cardContent through cardStatusIcon succeed, id is left at
        // ResourceIds.cardTitle, and the message names that resource.
        int id;
        id=ResourceIds.cardContent;
        // findChildViewById searches the root's children and their subtrees, not the root itself,
        // and returns null when nothing matches.
        ConstraintLayout cardContent=ViewBindings.findChildViewById(rootView,id);
        if(cardContent!=null){
            id=ResourceIds.cardIcon;
            ImageView cardIcon=ViewBindings.findChildViewById(rootView,id);
            if(cardIcon!=null){
                id=ResourceIds.cardIconContainer;
                RelativeLayout cardIconContainer=ViewBindings.findChildViewById(rootView,id);
                if(cardIconContainer!=null){
                    id=ResourceIds.cardStatusIcon;
                    ImageView cardStatusIcon=ViewBindings.findChildViewById(rootView,id);
                    if(cardStatusIcon!=null){
                        id=ResourceIds.cardTitle;
                        CustomFontTextView cardTitle=ViewBindings.findChildViewById(rootView,id);
                        if(cardTitle!=null){
                            id=ResourceIds.cardEndIcon;
                            ImageView cardEndIcon=ViewBindings.findChildViewById(rootView,id);
                            if(cardEndIcon!=null){
                                id=ResourceIds.cardProgress;
                                ProgressBar cardProgress=ViewBindings.findChildViewById(rootView,id);
                                if(cardProgress!=null){
                                    id=ResourceIds.cardSubtitle;
                                    CustomFontTextView cardSubtitle=ViewBindings.findChildViewById(rootView,id);
                                    if(cardSubtitle!=null){
                                        id=ResourceIds.cardDivider;
                                        View cardDivider=ViewBindings.findChildViewById(rootView,id);
                                        if(cardDivider!=null){
                                            // The root cannot be found by a child search, so the
                                            // card reference comes from casting rootView.
                                            CardView card=(CardView) rootView;
                                            id=ResourceIds.cardSwitch;
                                            SwitchCompat cardSwitch=ViewBindings.findChildViewById(rootView,id);
                                            if(cardSwitch!=null){
                                                return new CardSwitchLayoutBinding((CardView) rootView,cardContent,cardIcon,cardIconContainer,cardStatusIcon,cardTitle,cardEndIcon,cardProgress,cardSubtitle,cardDivider,card,cardSwitch);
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
        // Reached only when some lookup returned null; getResourceName turns the int ID into its
        // package:type/entry name for the message.
        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
