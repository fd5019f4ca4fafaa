package listeners;

/**
 * Told when the selected item of a StitchLinearLayout changes. The layout's click handler reads
 * the owning screen from it; it has no method of its own.
 */
public interface SelectionChangeListener {
}
