/*
 * Updates a text field's suffix to match the format of whichever toggle button is currently
 * checked.
 */
package app.mediainfo;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import app.color.cam16.FileActionHelper;

public final class SuffixUpdateListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final TextInputLayout suffixLayout;

    public SuffixUpdateListener(TextInputLayout textInputLayout, FileActionHelper sizeDialog, MaterialButtonToggleGroup materialButtonToggleGroup) {
        this.suffixLayout = textInputLayout;
        this.dialogOwner = sizeDialog;
        this.toggleGroup = materialButtonToggleGroup;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        Intrinsics.checkNotNullParameter(dialogOwner, "this$0");
        // Uses the group's current checked id rather than checkedId, and ignores isChecked. It
        // therefore also runs when a button is unchecked, in which case the group reports its
        // no-selection id.
        suffixLayout.setSuffixText(FileActionHelper.formatForButton(toggleGroup.getCheckedButtonId()).suffix);
    }

    public final FileActionHelper dialogOwner;
    public final MaterialButtonToggleGroup toggleGroup;
}
