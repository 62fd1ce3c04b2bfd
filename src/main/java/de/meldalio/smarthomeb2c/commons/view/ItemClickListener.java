package de.meldalio.smarthomeb2c.commons.view;

/** Told which item of a list was clicked, by the item's key. */
public interface ItemClickListener<T> {
    void onItemClick(T item);
}
