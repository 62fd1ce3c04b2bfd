/*
 * List adapter for menu rows built from MenuItem2 entries. getView inflates a row only when there
 * is no view to reuse, and stores its three child views in an ItemHolder set as the view's tag, so
 * reused rows skip the lookups. Each bind sets the title or the icon from the item type, then the
 * subtitle, then an enabled or disabled tint on all three views.
 */
package app.ui.devices;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import de.meldalio.smarthome.android.data.remotecontrol.MenuItem2;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {

    /**
     * The list is held as given, so getCount and getItem read its current contents.
     */
    private List<MenuItem2> items;
    private Context context;

    public ItemListAdapter(Context context, List<MenuItem2> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public MenuItem2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the item's own id, not from its position.
        return  items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        View mView = convertView;
        // A null convertView means there is no row to reuse. Otherwise the holder stored in the
        // view's tag is fetched, which relies on every row having been built by this branch.
        if (convertView == null) {
            itemHolder = new ItemHolder();
            mView = LayoutInflater.from(context).inflate(LayoutIds.menu_list_item, parent, false);
            itemHolder.icon = (ImageView) mView.findViewById(ResourceIds.itemIcon);
            itemHolder.titleText = (CustomFontTextView) mView.findViewById(ResourceIds.itemTitle);
            itemHolder.subtitleText = (CustomFontTextView) mView.findViewById(ResourceIds.itemSubtitle);
            mView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) mView.getTag();
        }
        MenuItem2 item = getItem(position);

        // types 0 to 5 show a title text, any other value is an icon resource
        itemHolder.titleText.setVisibility(android.view.View.VISIBLE);
        itemHolder.icon.setVisibility(android.view.View.GONE);
        // Example: type 3 shows the private settings title, while a type equal to a drawable
        // resource id shows that drawable in the icon.
        switch (item.getType()) {
            case 1:
                itemHolder.titleText.setText(context.getResources().getString(ResourceIds2.radioNotificationTitle));
                break;
            case 0:
                itemHolder.titleText.setText(context.getResources().getString(ResourceIds2.fcmNotificationTitle));
                break;
            case 3:
                itemHolder.titleText.setText(context.getResources().getString(ResourceIds2.privateSettingsTitle));
                break;
            case 2:
                itemHolder.titleText.setText(context.getResources().getString(ResourceIds2.extendedSettingsTitle));
                break;
            case 4:
                itemHolder.titleText.setText(context.getResources().getString(ResourceIds2.monitoredDevicesTitle));
                break;
            case 5:
                itemHolder.titleText.setText(context.getResources().getString(ResourceIds2.informationTitle));
                break;
            default:
                itemHolder.icon.setImageResource(item.getType());
                itemHolder.icon.setVisibility(android.view.View.VISIBLE);
                // The title is made invisible but not gone, so it keeps its space; it is made
                // visible again before the switch on every bind.
                itemHolder.titleText.setVisibility(android.view.View.INVISIBLE);
        }

        // Set on every bind so a reused row never keeps the previous item's subtitle.
        itemHolder.subtitleText.setText(item.getSubtitle());

        // Both branches set all three colours, so a recycled row never keeps the other state's
        // tint.
        if (!item.isEnabled()) {
            itemHolder.icon.setColorFilter(this.context.getResources().getColor(ColorIds.disabledItem));
            itemHolder.titleText.setTextColor(this.context.getResources().getColor(ColorIds.disabledItem));
            itemHolder.subtitleText.setTextColor(this.context.getResources().getColor(ColorIds.disabledItem));
        } else {
            itemHolder.icon.setColorFilter(this.context.getResources().getColor(ColorIds.enabledItem));
            itemHolder.titleText.setTextColor(this.context.getResources().getColor(ColorIds.enabledItem));
            itemHolder.subtitleText.setTextColor(this.context.getResources().getColor(ColorIds.enabledItem));
        }
        return mView;
    }
    /**
     * Caches the child views of one row and is kept in the row view's tag.
     */
    class ItemHolder {
        ImageView icon;
        CustomFontTextView titleText;
        CustomFontTextView subtitleText;
    }
}
