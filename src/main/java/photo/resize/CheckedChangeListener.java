/*
 * Routes a compound button's checked change to one of several targets, chosen by an integer kind
 * fixed at construction. Kind 0 treats the target as the resize screen and toggles its quality
 * seek bar. Kinds 1, 2 and any other value treat it as a checkbox, switch or compat switch
 * preference and copy the new state into it.
 */
package photo.resize;

import android.view.View;
import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.media.images.features.resize.PhotosResizeActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Picks the branch in onCheckedChanged and so decides the type target is cast to; a kind that
     * does not match the target's real type fails with ClassCastException on the first change.
     */
    public final int kind;
    public final Object target;

    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            // Keeping the original quality makes the seek bar pointless, so it is hidden while
            // checked and shown again when unchecked.
            case 0:
                // keep quality
                ((PhotosResizeActivity)target).qualitySeekBar.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                break;
            case 1:
                CheckBoxPreference checkBoxPreference = (CheckBoxPreference)target;
                // The preference's change listener may veto the value: setChecked runs only when
                // callChangeListener returns true, otherwise the stored preference stays as it was
                // even though the button has already flipped.
                if (checkBoxPreference.callChangeListener(isChecked)) {
                    checkBoxPreference.setChecked(isChecked);
                }
                break;
            case 2:
                SwitchPreference switchPreference = (SwitchPreference)target;
                if (switchPreference.callChangeListener(isChecked)) {
                    switchPreference.setChecked(isChecked);
                }
                break;
            // Every kind above 2 lands here, so the target must be a SwitchPreferenceCompat.
            default:
                SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat)target;
                if (switchPreferenceCompat.callChangeListener(isChecked)) {
                    switchPreferenceCompat.setChecked(isChecked);
                }
                break;
        }
    }
}
