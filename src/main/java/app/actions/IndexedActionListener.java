package app.actions;

/**
 * Carries the object a shared listener works for (a fragment, an activity) to the click handler
 * that needs it. kind tells the callers' uses apart; the handlers read only owner.
 */
public final class IndexedActionListener {
    public final int kind;
    public final Object owner;

    public IndexedActionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
