package app.mediainfo;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import runtime.NullChecks;
import sizing.SizeDialog;
import widgets.ChangeListener;

public final class SuffixUpdateListener implements ChangeListener {
    public final TextInputLayout suffixLayout;

    public SuffixUpdateListener(TextInputLayout textInputLayout, SizeDialog sizeDialog, MaterialButtonToggleGroup materialButtonToggleGroup) {
        this.suffixLayout = textInputLayout;
        this.dialogOwner = sizeDialog;
        this.toggleGroup = materialButtonToggleGroup;
    }

    @Override
    public final void onChanged() {
        NullChecks.checkParameter(dialogOwner, "this$0");
        // The suffix follows the unit of the button checked now, so it is read again on every
        // change.
        suffixLayout.setSuffixText(SizeDialog.unitForButton(toggleGroup.getCheckedButtonId()).suffix);
    }

    public final SizeDialog dialogOwner;
    public final MaterialButtonToggleGroup toggleGroup;
}
