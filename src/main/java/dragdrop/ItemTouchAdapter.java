package dragdrop;

/**
 * A list adapter whose rows can be moved or removed by an ItemTouchHelper.
 */
public interface ItemTouchAdapter {
    /**
     * Removes the row at position.
     */
    void removeItem(int position);

    /**
     * Moves the row at fromPosition to toPosition; true when it moved.
     */
    boolean moveItem(int fromPosition, int toPosition);
}
