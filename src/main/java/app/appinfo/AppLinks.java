package app.appinfo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.belvetro.imagetojpg.ui.WebActivity;

/**
 * Links that leave the current screen: an app's store page and the in-app web page.
 */
public final class AppLinks {
    private AppLinks() {
    }

    /**
     * Opens the store page of pkg. With newTask the page opens in its own task. When no store
     * app is installed, the web page of the store is opened instead.
     */
    public static void openPackage(Activity activity, String pkg, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
            activity.startActivity(intent);
        }
    }

    /**
     * Shows url in WebActivity with title as its title.
     */
    public static void openWeb(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("_title", title);
        intent.putExtra("_data", url);
        activity.startActivity(intent);
    }

    /**
     * The app's version name, or "" when the package manager does not know it.
     */
    public static String versionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens a new mail to address with subject, in the user's mail app.
     */
    public static void sendMail(Activity activity, String address, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
