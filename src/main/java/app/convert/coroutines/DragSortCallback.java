/*
 * Drag-and-drop callback that adds nothing of its own and passes the adapter straight to
 * ItemTouchHelperCallback.
 */
package app.convert.coroutines;

import dragdrop.ItemTouchAdapter;
import app.ui.touch.ItemTouchHelperCallback;

public final class DragSortCallback extends ItemTouchHelperCallback {
    public DragSortCallback(ItemTouchAdapter itemTouchAdapter) {
        super(itemTouchAdapter);
    }
}
