package com.pelmevo.gamesdk.interfaces.callbacks;

import java.util.List;

/**
 * Callback interface for handling events related to a list of strings:
 * when the items are retrieved, when an item is selected,
 * when the list is refreshed, and when the list is empty.
 */
public interface ListCallback {
    /**
     * Called when all items in the list are retrieved.
     *
     * @param items The list of strings retrieved.
     */
    void onItems(List<String> items);

    /**
     * Called when a specific item in the list is selected.
     *
     * @param item The selected string item.
     * @param index The index of the selected item.
     */
    void onItem(String item, int index);

    /**
     * Called when the list is refreshed.
     */
    void onRefresh();

    /**
     * Called when the list is empty or has no items.
     */
    void onEmpty();
}
