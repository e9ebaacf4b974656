package toolbar;

/**
 * One entry of an annotation toolbar layout: a single item id, or a group id with the ids of its items.
 */
public final class ToolbarItem {
    public final int id;
    public final int[] itemIds;

    public ToolbarItem(int id) {
        this(id, new int[0]);
    }

    public ToolbarItem(int groupId, int[] itemIds) {
        this.id = groupId;
        this.itemIds = itemIds;
    }
}
