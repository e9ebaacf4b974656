/*
 * Item-click listener that passes its stored controller, the adapter view and the clicked position
 * to ItemListController's static handler; the clicked view and row id are not passed.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickForwarder implements AdapterView.OnItemClickListener {
    private ItemListController scopes;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ItemListController.handleItemClick(this.scopes, adapterView, i);
    }

    public ItemClickForwarder(ItemListController controller) {
        this.scopes = controller;
    }
}
