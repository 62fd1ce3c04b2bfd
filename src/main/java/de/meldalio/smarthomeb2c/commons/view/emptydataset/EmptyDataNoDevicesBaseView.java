/*
 * A base for empty states where no devices exist. The primary button opens the pairing wizard
 * fragment. The secondary button shows a confirm dialog and, on confirmation, opens the webshop
 * link the subclass provides. Subclasses add only the link and the visual resources.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.ResourceIds2;
import app.resources.AppStyles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment;

public abstract class EmptyDataNoDevicesBaseView extends EmptyDataBaseView {

    public EmptyDataNoDevicesBaseView(Context context) {
        super(context);
    }

    @Override
    protected View.OnClickListener getButton1ClickListener() {
        // A new wizard fragment is created on each click and shown through the dialog helper under
        // a fixed tag.
        return v -> {
            PairingWizardFragment pairingWizardFragment = new PairingWizardFragment();
            utils.getDialogHelper().showFragment(activity.getSupportFragmentManager(), pairingWizardFragment, "tag_pairing_wizard_fragment", true);
        };
    }

    @Override
    protected int getButton1StringId() {
        return ResourceIds2.addDeviceButton;
    }

    @Override
    protected View.OnClickListener getButton2ClickListener() {
        return v -> {
            // The webshop name is inserted as the format argument of the message string.
            final String message = getContext().getString(ResourceIds2.webshopMessage,getContext().getString(ResourceIds2.webshopName));
            new AlertDialog.Builder(getContext(), AppStyles.alertDialogStyle)
                    .setMessage(message)
                    .setNegativeButton(ResourceIds2.cancel, null)
                    .setPositiveButton(ResourceIds2.confirm, (dialog, which) -> {
                        // getWebshopLink is called only when the user confirms, not when the view
                        // is built.
                        utils.getWebUtils().openUrl(activity,getWebshopLink());
                    }).show();
        };
    }

    @Override
    protected int getButton2StringId() {
        return ResourceIds2.buyButton;
    }

    protected abstract String getWebshopLink();

    public EmptyDataNoDevicesBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyDataNoDevicesBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
