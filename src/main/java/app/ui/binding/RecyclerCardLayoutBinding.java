/*
 * Binds a CardView-rooted card that shows an icon, a title, an end icon and a RecyclerView list
 * within two ConstraintLayout containers, and exposes the root also as card. bind runs six child
 * lookups in order, casting the root for the card field between the fifth and sixth. It builds the
 * holder only when all succeed; the first missing child yields a NullPointerException naming its
 * resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import app.resources.ResourceIds;

public final class RecyclerCardLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout cardContent;

    @NonNull
    public final ImageView cardListIcon;

    @NonNull
    public final CustomFontTextView cardTitle;

    @NonNull
    public final ImageView cardEndIcon;

    @NonNull
    public final RecyclerView cardList;

    @NonNull
    public final CardView card;

    @NonNull
    public final ConstraintLayout cardListContainer;

    private RecyclerCardLayoutBinding(
        @NonNull CardView rootView,
        @NonNull ConstraintLayout cardContent,
        @NonNull ImageView cardListIcon,
        @NonNull CustomFontTextView cardTitle,
        @NonNull ImageView cardEndIcon,
        @NonNull RecyclerView cardList,
        @NonNull CardView card,
        @NonNull ConstraintLayout cardListContainer
    ) {
        this.rootView = rootView;
        this.cardContent = cardContent;
        this.cardListIcon = cardListIcon;
        this.cardTitle = cardTitle;
        this.cardEndIcon = cardEndIcon;
        this.cardList = cardList;
        this.card = card;
        this.cardListContainer = cardListContainer;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * rootView must be a CardView; a root of another type gets through the first five lookups and
     * then throws ClassCastException at the card cast.
     */
    @NonNull
    public static RecyclerCardLayoutBinding bind(@NonNull View rootView) {
        // For example, if cardList is missing, the first four lookups succeed, id is left at
        // ResourceIds.cardList, the card cast never runs, and the exception names that resource.
        int id;
        id=ResourceIds.cardContent;
        ConstraintLayout cardContent=ViewBindings.findChildViewById(rootView,id);
        if(cardContent!=null){
            id=ResourceIds.cardListIcon;
            ImageView cardListIcon=ViewBindings.findChildViewById(rootView,id);
            if(cardListIcon!=null){
                id=ResourceIds.cardTitle;
                CustomFontTextView cardTitle=ViewBindings.findChildViewById(rootView,id);
                if(cardTitle!=null){
                    id=ResourceIds.cardEndIcon;
                    ImageView cardEndIcon=ViewBindings.findChildViewById(rootView,id);
                    if(cardEndIcon!=null){
                        id=ResourceIds.cardList;
                        RecyclerView cardList=ViewBindings.findChildViewById(rootView,id);
                        if(cardList!=null){
                            CardView card=(CardView) rootView;
                            id=ResourceIds.cardListContainer;
                            ConstraintLayout cardListContainer=ViewBindings.findChildViewById(rootView,id);
                            if(cardListContainer!=null){
                                return new RecyclerCardLayoutBinding((CardView) rootView,cardContent,cardListIcon,cardTitle,cardEndIcon,cardList,card,cardListContainer);
                            }
                        }
                    }
                }
            }
        }
        // Common exit for every failed lookup; the message ends with the resource name of the id
        // assigned last.
        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
