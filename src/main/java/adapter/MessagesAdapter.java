/*
 * Keeps its own copy of the message list, filled by setItems, and builds each ListView row from it
 * in getView. When ListView passes a recycled row, getView reuses it. Every change, including
 * notifyItemChanged for one position, ends in a full redraw through notifyDataSetChanged.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.ArrayList;
import java.util.List;

import model.MessageItem;

/**
 * The rows of the message list: icon, title, short text and date; unread messages in bold. On
 * tablets the row leaves out the short text, which the detail pane beside the list shows.
 */
public class MessagesAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final boolean tabletLayout;
    private final Utils utils;
    private final List<MessageItem> items = new ArrayList<>();

    public MessagesAdapter(Context context, boolean tabletLayout, Utils utils) {
        this.inflater = LayoutInflater.from(context);
        this.tabletLayout = tabletLayout;
        this.utils = utils;
    }

    public void setItems(List<MessageItem> messages) {
        // The list is cleared before copying, so a null argument leaves the adapter empty instead
        // of keeping the old rows.
        items.clear();
        if (messages != null) {
            items.addAll(messages);
        }
        notifyDataSetChanged();
    }

    /** A row's read state or text changed: the list is drawn again. */
    public void notifyItemChanged(int position) {
        // BaseAdapter has no per-row notify, so the position is ignored and every visible row is
        // bound again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MessageItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow its message across setItems
        // calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the previous message's text, typeface and visibility. Every
        // field below is therefore set on each call, in both of its states.
        View row = convertView != null ? convertView : inflater.inflate(LayoutIds.message_list_item, parent, false);
        MessageItem item = items.get(position);
        ((ImageView) row.findViewById(ResourceIds.message_item_icon)).setImageResource(item.getIconRes());
        TextView title = row.findViewById(ResourceIds.message_item_title);
        title.setText(item.getTitle());
        title.setTypeface(null, item.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        TextView subtitle = row.findViewById(ResourceIds.message_item_subtitle);
        subtitle.setText(item.getSubtitle());
        subtitle.setVisibility(tabletLayout ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(ResourceIds.message_item_date)).setText(item.getDateText());
        return row;
    }
}
