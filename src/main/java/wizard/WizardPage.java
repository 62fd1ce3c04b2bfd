package wizard;

import app.resources.DrawableIds;
import app.resources.StringIds;

/**
 * The first-run wizard's pages in the order the pager shows them: each an image and a text.
 */
public enum WizardPage {
    DEVICES(DrawableIds.wizard_page_devices, StringIds.wizard_page_devices),
    AUTOMATIONS(DrawableIds.wizard_page_automations, StringIds.wizard_page_automations),
    SECURITY(DrawableIds.wizard_page_security, StringIds.wizard_page_security);

    public final int imageResId;
    public final int textId;

    WizardPage(int imageResId, int textId) {
        this.imageResId = imageResId;
        this.textId = textId;
    }
}
