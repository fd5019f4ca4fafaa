/*
 * Wraps a PreviewFragment so that adapters and click handlers can reach the fragment that hosts
 * them.
 */
package app.preview;

public final class FragmentHolder {
    public final PreviewFragment fragment;
    public FragmentHolder(PreviewFragment fragment) {
        this.fragment = fragment;
    }
}
