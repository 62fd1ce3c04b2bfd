/*
 * Declares a data-binding base that holds three text views from a layout and leaves setting its
 * RoomDetailViewModel to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import room.RoomDetailViewModel;

public abstract class BaseTextBinding extends ViewDataBinding {

    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final TextView tertiaryLabel;
    protected RoomDetailViewModel item;

    protected BaseTextBinding(Object bindingComponent, View root, int localFieldCount
            , TextView primaryLabel
            , TextView secondaryLabel
            , TextView tertiaryLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
    }

    /**
     * The only abstract member: the three labels are fixed once by the constructor, while item
     * stays for subclass code to assign.
     */
    public abstract void setItem(@Nullable RoomDetailViewModel RoomDetailViewModel);
}
