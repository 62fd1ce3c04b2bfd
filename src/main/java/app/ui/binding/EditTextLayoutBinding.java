/*
 * Binds an input screen layout rooted in a ConstraintLayout: an edit field with its icon and
 * container, three buttons, a preloader, title, info and hint texts, a button container and a
 * status image. bind performs thirteen child lookups in a fixed order, nesting each under the
 * previous success, and passes the results to the private constructor. The constructor stores them
 * under public field names that differ from most of the lookup IDs. Any null lookup ends in a
 * NullPointerException naming the missing resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.meldalio.smarthomeb2c.commons.view.TextStyle1EditTextView;
import de.meldalio.uikit.TelekomPreloader;
import de.meldalio.uikit.button.BraderoButton;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import app.resources.ResourceIds;

public final class EditTextLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the ResourceIds.input lookup, the first one bind attempts.
     */
    @NonNull
    public final TextStyle1EditTextView inputField;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final FrameLayout inputContainer;

    @NonNull
    public final BraderoButton primaryButton;

    /**
     * Declared as plain View, so the lookup under ResourceIds.inputDivider requires no specific
     * widget class.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final TelekomPreloader preloader;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final BraderoButton secondaryButton;

    @NonNull
    public final CustomFontTextView titleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final BraderoButton tertiaryButton;

    @NonNull
    public final ImageView imageView;

    /**
     * Parameter names follow the resource IDs while fields use other names: the view found as
     * inputIcon becomes closeIcon, inputDivider becomes overlayView, infoText becomes messageText,
     * infoTitle becomes titleText, buttonContainer becomes footerLayout, statusIcon becomes
     * imageView, and firstButton, secondButton, thirdButton become primaryButton, secondaryButton
     * and tertiaryButton. Renaming a field therefore does not change which ID it is looked up by.
     */
    private EditTextLayoutBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextStyle1EditTextView input,
        @NonNull ImageView inputIcon,
        @NonNull FrameLayout inputContainer,
        @NonNull BraderoButton firstButton,
        @NonNull View inputDivider,
        @NonNull TelekomPreloader preloader,
        @NonNull TextView infoText,
        @NonNull BraderoButton secondButton,
        @NonNull CustomFontTextView infoTitle,
        @NonNull TextView hintText,
        @NonNull RelativeLayout buttonContainer,
        @NonNull BraderoButton thirdButton,
        @NonNull ImageView statusIcon
    ) {
        this.rootView = rootView;
        this.inputField = input;
        this.closeIcon = inputIcon;
        this.inputContainer = inputContainer;
        this.primaryButton = firstButton;
        this.overlayView = inputDivider;
        this.preloader = preloader;
        this.messageText = infoText;
        this.secondaryButton = secondButton;
        this.titleText = infoTitle;
        this.hintText = hintText;
        this.footerLayout = buttonContainer;
        this.tertiaryButton = thirdButton;
        this.imageView = statusIcon;
    }

    /**
     * Returns the ConstraintLayout that bind cast from its argument, the whole inflated layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTextLayoutBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; for example, if input, inputIcon and inputContainer
        // are found but firstButton is not, the chain stops there with id equal to
        // ResourceIds.firstButton, and that ID's resource name appears in the exception.
        int id;
        id=ResourceIds.input;
        // Each typed assignment relies on findChildViewById's generic return, so a view of another
        // class under this ID fails with ClassCastException rather than with the missing-view
        // message.
        TextStyle1EditTextView input=ViewBindings.findChildViewById(rootView,id);
        if(input!=null){
            id=ResourceIds.inputIcon;
            ImageView inputIcon=ViewBindings.findChildViewById(rootView,id);
            if(inputIcon!=null){
                id=ResourceIds.inputContainer;
                FrameLayout inputContainer=ViewBindings.findChildViewById(rootView,id);
                if(inputContainer!=null){
                    id=ResourceIds.firstButton;
                    BraderoButton firstButton=ViewBindings.findChildViewById(rootView,id);
                    if(firstButton!=null){
                        id=ResourceIds.inputDivider;
                        View inputDivider=ViewBindings.findChildViewById(rootView,id);
                        if(inputDivider!=null){
                            id=ResourceIds.preloader;
                            TelekomPreloader preloader=ViewBindings.findChildViewById(rootView,id);
                            if(preloader!=null){
                                id=ResourceIds.infoText;
                                TextView infoText=ViewBindings.findChildViewById(rootView,id);
                                if(infoText!=null){
                                    id=ResourceIds.secondButton;
                                    BraderoButton secondButton=ViewBindings.findChildViewById(rootView,id);
                                    if(secondButton!=null){
                                        id=ResourceIds.infoTitle;
                                        CustomFontTextView infoTitle=ViewBindings.findChildViewById(rootView,id);
                                        if(infoTitle!=null){
                                            id=ResourceIds.hintText;
                                            TextView hintText=ViewBindings.findChildViewById(rootView,id);
                                            if(hintText!=null){
                                                id=ResourceIds.buttonContainer;
                                                RelativeLayout buttonContainer=ViewBindings.findChildViewById(rootView,id);
                                                if(buttonContainer!=null){
                                                    id=ResourceIds.thirdButton;
                                                    BraderoButton thirdButton=ViewBindings.findChildViewById(rootView,id);
                                                    if(thirdButton!=null){
                                                        id=ResourceIds.statusIcon;
                                                        ImageView statusIcon=ViewBindings.findChildViewById(rootView,id);
                                                        if(statusIcon!=null){
                                                            // The root is cast to ConstraintLayout only here,
                                                            // after all thirteen lookups, so a root of another
                                                            // type passes every lookup and then throws
                                                            // ClassCastException.
                                                            return new EditTextLayoutBinding((ConstraintLayout) rootView,input,inputIcon,inputContainer,firstButton,inputDivider,preloader,infoText,secondButton,infoTitle,hintText,buttonContainer,thirdButton,statusIcon);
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
        }
        // Shared failure exit for every branch of the nested chain.
        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
