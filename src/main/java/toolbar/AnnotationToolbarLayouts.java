/*
 * Defines four fixed arrangements of the same eleven annotation-editing toolbar item ids, for
 * phone, tablet, read and write, plus one flat list of those eleven ids. All lists are built once,
 * in the static initializer that runs when the class first loads, and nothing here changes them
 * afterwards. Each entry is a ToolbarItem made either from a group id with an array of member item
 * ids or from a single item id. The layouts differ only in which items are grouped and in their
 * order, not in which items appear.
 */
package toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Item and group layouts for the annotation editing toolbar.
 */
public final class AnnotationToolbarLayouts {
    /**
     * Eleven single-item entries with no groups, ordered copy, cut, picker, play, record, note,
     * edit, undo, redo, share, delete; each layout below holds these same eleven ids exactly once,
     * split between groups and standalone entries.
     */
    public static final List<ToolbarItem> allItems;
    /**
     * Four entries, all of them groups; delete has no entry of its own and is the first member of
     * the edit/share group.
     */
    public static final List<ToolbarItem> phoneLayout;
    /**
     * Six entries: edit is taken out of the edit/share group and placed after the inspector group,
     * note and share stay grouped, and delete stands alone at the end.
     */
    public static final List<ToolbarItem> readLayout;
    /**
     * Five entries: the edit/share group holds note, edit and share, undo/redo follows it, and
     * delete stands alone last.
     */
    public static final List<ToolbarItem> tabletLayout;
    /**
     * Seven entries with no edit/share group: note, edit and share each become standalone entries,
     * and delete comes last.
     */
    public static final List<ToolbarItem> writeLayout;

    static {
        // Group ids are read into locals once and reused by every layout, so one group id carries
        // different members per layout; for example, the edit/share group has four members on
        // phone, three on tablet and two in read.
        final int groupCopyCut = com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_group_copy_cut;
        final int groupInspector = com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_group_inspector;
        final int groupUndoRedo = com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_group_undo_redo;
        final int groupEditShare = com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_group_edit_share;
        // Blank static finals must be assigned exactly once in this block before anything is
        // added; the capacities 4, 5, 6 and 7 match the entry counts each layout ends up with.
        phoneLayout = new ArrayList<>(4);
        tabletLayout = new ArrayList<>(5);
        readLayout = new ArrayList<>(6);
        writeLayout = new ArrayList<>(7);
        allItems = new ArrayList<>(9);
        // A new array is built for every group in every layout rather than shared, so no two
        // entries are handed the same array.
        final int[] phoneCopyCut = new int[]{com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_copy, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_cut};
        phoneLayout.add(new ToolbarItem(groupCopyCut, phoneCopyCut));
        final int[] phoneInspector = new int[]{com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_picker, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_play, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_record};
        phoneLayout.add(new ToolbarItem(groupInspector, phoneInspector));
        final int[] phoneUndoRedo = new int[]{com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_undo, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_redo};
        phoneLayout.add(new ToolbarItem(groupUndoRedo, phoneUndoRedo));
        final int[] phoneEditShare = new int[]{com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_delete, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_annotation_note, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_edit, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_share};
        phoneLayout.add(new ToolbarItem(groupEditShare, phoneEditShare));
        final int[] tabletCopyCut = new int[]{com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_copy, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_cut};
        tabletLayout.add(new ToolbarItem(groupCopyCut, tabletCopyCut));
        final int[] tabletInspector = new int[]{com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_picker, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_play, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_record};
        tabletLayout.add(new ToolbarItem(groupInspector, tabletInspector));
        final int[] tabletEditShare = new int[]{com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_annotation_note, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_edit, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_share};
        tabletLayout.add(new ToolbarItem(groupEditShare, tabletEditShare));
        final int[] tabletUndoRedo = new int[]{com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_undo, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_redo};
        tabletLayout.add(new ToolbarItem(groupUndoRedo, tabletUndoRedo));
        // The single-id constructor makes delete its own entry instead of a group member.
        tabletLayout.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_delete));
        final int[] readCopyCut = new int[]{com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_copy, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_cut};
        readLayout.add(new ToolbarItem(groupCopyCut, readCopyCut));
        final int[] readInspector = new int[]{com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_picker, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_play, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_record};
        readLayout.add(new ToolbarItem(groupInspector, readInspector));
        // Edit lands between the inspector and undo/redo groups, so the read order is copy/cut,
        // inspector, edit, undo/redo, note/share, delete.
        readLayout.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_edit));
        final int[] readUndoRedo = new int[]{com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_undo, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_redo};
        readLayout.add(new ToolbarItem(groupUndoRedo, readUndoRedo));
        final int[] readEditShare = new int[]{com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_annotation_note, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_share};
        readLayout.add(new ToolbarItem(groupEditShare, readEditShare));
        readLayout.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_delete));
        final int[] writeCopyCut = new int[]{com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_copy, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_cut};
        writeLayout.add(new ToolbarItem(groupCopyCut, writeCopyCut));
        final int[] writeInspector = new int[]{com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_picker, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_play, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_record};
        writeLayout.add(new ToolbarItem(groupInspector, writeInspector));
        // The write order is copy/cut, inspector, note, edit, undo/redo, share, delete.
        writeLayout.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
        writeLayout.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_edit));
        final int[] writeUndoRedo = new int[]{com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_undo, com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_redo};
        writeLayout.add(new ToolbarItem(groupUndoRedo, writeUndoRedo));
        writeLayout.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_share));
        writeLayout.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_delete));
        // Every id is added on its own, including those the layouts place inside groups, so this
        // list ends with eleven entries and no group ids.
        allItems.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_copy));
        allItems.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_cut));
        allItems.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_picker));
        allItems.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_play));
        allItems.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_record));
        allItems.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
        allItems.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_edit));
        allItems.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_undo));
        allItems.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_redo));
        allItems.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_share));
        allItems.add(new ToolbarItem(com.pspdfkit.R.id.pspdf__annotation_editing_toolbar_item_delete));
    }
}
