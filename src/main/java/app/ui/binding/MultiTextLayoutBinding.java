/*
 * Binds a ConstraintLayout-rooted layout of label and value text views in three LinearLayout rows
 * with a separator, and exposes the root itself as container. bind runs thirteen child lookups in
 * a fixed order (separator, four labels, five values, three rows), nesting each under the previous
 * success. It hands all results plus the cast root to the private constructor. The first null
 * lookup ends the chain with a NullPointerException naming that resource, so no partial binding is
 * ever returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import app.resources.ResourceIds;

public final class MultiTextLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View separator;

    @NonNull
    public final CustomFontTextView firstLabel;

    @NonNull
    public final CustomFontTextView secondLabel;

    @NonNull
    public final CustomFontTextView thirdLabel;

    /**
     * Not a child lookup: the same object as rootView, taken by cast inside bind.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CustomFontTextView fourthLabel;

    @NonNull
    public final AppCompatTextView firstValue;

    @NonNull
    public final AppCompatTextView secondValue;

    @NonNull
    public final AppCompatTextView thirdValue;

    /**
     * Unlike the other four values this one is declared as TextView, so the lookup under
     * ResourceIds.fourthValue accepts any TextView subclass.
     */
    @NonNull
    public final TextView fourthValue;

    @NonNull
    public final AppCompatTextView fifthValue;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    /**
     * Arguments must arrive in this exact order; several share a type, so swapping two labels or
     * two values at the call site would compile and silently assign views to the wrong fields.
     */
    private MultiTextLayoutBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View separator,
        @NonNull CustomFontTextView firstLabel,
        @NonNull CustomFontTextView secondLabel,
        @NonNull CustomFontTextView thirdLabel,
        @NonNull ConstraintLayout container,
        @NonNull CustomFontTextView fourthLabel,
        @NonNull AppCompatTextView firstValue,
        @NonNull AppCompatTextView secondValue,
        @NonNull AppCompatTextView thirdValue,
        @NonNull TextView fourthValue,
        @NonNull AppCompatTextView fifthValue,
        @NonNull LinearLayout firstRow,
        @NonNull LinearLayout secondRow,
        @NonNull LinearLayout thirdRow
    ) {
        this.rootView = rootView;
        this.separator = separator;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.container = container;
        this.fourthLabel = fourthLabel;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
    }

    /**
     * Returns the root given to bind, which is also the container field.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiTextLayoutBinding bind(@NonNull View rootView) {
        // id follows the chain so the error names the first absent view; for example, with
        // separator and firstLabel present and secondLabel missing, id stops at
        // ResourceIds.secondLabel and the later label lookups never run.
        int id;
        id=ResourceIds.separator;
        // separator is declared as plain View, so no particular widget class is required for it.
        View separator=ViewBindings.findChildViewById(rootView,id);
        if(separator!=null){
            id=ResourceIds.firstLabel;
            CustomFontTextView firstLabel=ViewBindings.findChildViewById(rootView,id);
            if(firstLabel!=null){
                id=ResourceIds.secondLabel;
                CustomFontTextView secondLabel=ViewBindings.findChildViewById(rootView,id);
                if(secondLabel!=null){
                    id=ResourceIds.thirdLabel;
                    CustomFontTextView thirdLabel=ViewBindings.findChildViewById(rootView,id);
                    if(thirdLabel!=null){
                        // The cast sits after the third label lookup, so a root that is not a
                        // ConstraintLayout still has its first four children checked before
                        // failing with ClassCastException.
                        ConstraintLayout container=(ConstraintLayout) rootView;
                        id=ResourceIds.fourthLabel;
                        CustomFontTextView fourthLabel=ViewBindings.findChildViewById(rootView,id);
                        if(fourthLabel!=null){
                            id=ResourceIds.firstValue;
                            AppCompatTextView firstValue=ViewBindings.findChildViewById(rootView,id);
                            if(firstValue!=null){
                                id=ResourceIds.secondValue;
                                AppCompatTextView secondValue=ViewBindings.findChildViewById(rootView,id);
                                if(secondValue!=null){
                                    id=ResourceIds.thirdValue;
                                    AppCompatTextView thirdValue=ViewBindings.findChildViewById(rootView,id);
                                    if(thirdValue!=null){
                                        id=ResourceIds.fourthValue;
                                        TextView fourthValue=ViewBindings.findChildViewById(rootView,id);
                                        if(fourthValue!=null){
                                            id=ResourceIds.fifthValue;
                                            AppCompatTextView fifthValue=ViewBindings.findChildViewById(rootView,id);
                                            if(fifthValue!=null){
                                                id=ResourceIds.firstRow;
                                                // The three rows are looked up last, after every
                                                // label and value has been found.
                                                LinearLayout firstRow=ViewBindings.findChildViewById(rootView,id);
                                                if(firstRow!=null){
                                                    id=ResourceIds.secondRow;
                                                    LinearLayout secondRow=ViewBindings.findChildViewById(rootView,id);
                                                    if(secondRow!=null){
                                                        id=ResourceIds.thirdRow;
                                                        LinearLayout thirdRow=ViewBindings.findChildViewById(rootView,id);
                                                        if(thirdRow!=null){
                                                            // Casts rootView again for the rootView field; the
                                                            // result is the same object as container.
                                                            return new MultiTextLayoutBinding((ConstraintLayout) rootView,separator,firstLabel,secondLabel,thirdLabel,container,fourthLabel,firstValue,secondValue,thirdValue,fourthValue,fifthValue,firstRow,secondRow,thirdRow);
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
        // Every failed branch falls through to this single exit; the resource name comes from the
        // last assigned id.
        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
