package app.ui.color;

/**
 * Told the colour the user chose in a ColorPickerDialog.
 */
public abstract class ColorDialogListener {
    public abstract void onColorSelected(int color);
}
