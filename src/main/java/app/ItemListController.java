package app;

import android.widget.AdapterView;

/** Controls a list whose clicked items it is told of. */
public abstract class ItemListController {
    static void handleItemClick(ItemListController controller, AdapterView<?> list, int position) {
        controller.onItemClicked(list.getItemAtPosition(position));
    }

    protected abstract void onItemClicked(Object item);
}
