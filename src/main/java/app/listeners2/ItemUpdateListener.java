package app.listeners2;

public interface ItemUpdateListener {

    void onItemUpdated(String itemId, String displayName, String displayValue, String itemType);
}
