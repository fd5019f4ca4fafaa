package listeners;

/**
 * The item listener of the result list. Its presence lets a row's click through (ClickListener
 * then opens the preview at the row's position); nothing more is done with it.
 */
public final class ResultClickListener {
    public final int kind;

    public ResultClickListener(int kind) {
        this.kind = kind;
    }
}
