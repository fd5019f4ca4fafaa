package app.privacy;

import android.app.Activity;
import android.view.View;

import com.belvetro.imagetojpg.R;

import app.actions.IndexedActionListener;
import app.appinfo.AppLinks;
import app.ui.handlers.ClickListener;

import dialogs.AppDialog;

/**
 * The privacy consent dialog. Agreeing stores privacy_agree (ClickListener kind 1); until then
 * the tools stay closed and the dialog comes back. Its links show the privacy policy and the
 * user agreement.
 */
public final class PrivacyHelper {
    public final int kind;
    public final Activity activity;

    public PrivacyHelper(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void show() {
        final Activity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_privacy, null);
        final AppDialog dialog = new AppDialog(activity, content);
        // Only the buttons close it.
        dialog.setCancelable(false);
        content.findViewById(R.id.privacy_policy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLinks.openWeb(activity, activity.getString(R.string.privacy_policy), "file:///android_asset/privacy_policy.html");
            }
        });
        content.findViewById(R.id.user_agreement_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLinks.openWeb(activity, activity.getString(R.string.user_agreement), "file:///android_asset/user_agreement.html");
            }
        });
        content.findViewById(R.id.privacy_agree).setOnClickListener(new ClickListener(dialog, 1, new IndexedActionListener(this.kind, activity)));
        // Disagreeing stores nothing: the dialog shows again on the next start or tool tap.
        content.findViewById(R.id.privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
