package summaryitems;

import de.meldalio.smarthomeb2c.automations.recommendations.summary.model.SummaryViewType;

/**
 * One row of the recommendation summary list; its view type picks the row layout and holder.
 */
public abstract class SummaryItem {
    public abstract SummaryViewType getViewType();
}
