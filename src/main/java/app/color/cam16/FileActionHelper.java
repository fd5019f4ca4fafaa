package app.color.cam16;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.media.images.R;

import app.dialog.ConfirmDialogListener;
import app.format.ImageOutputFormat;
import app.mediainfo.BooleanCallback;

/**
 * A pair of values around one output file. Made with a Context and a Uri it renames that file;
 * made with a Context, a default name and a listener it holds the stitch export settings; made by
 * splitName it holds a file name's base and extension. The static helpers map the format buttons
 * of the export dialog to output formats.
 */
public final class FileActionHelper {
    public final Object first;
    public final Object second;
    public String name;

    public FileActionHelper(Context context, Uri uri) {
        this.first = context;
        this.second = uri;
    }

    /**
     * Export settings: first is the Context, second the listener told of the export, name the
     * default file name.
     */
    public FileActionHelper(Context context, String name, Object listener) {
        this.first = context;
        this.second = listener;
        this.name = name;
    }

    private FileActionHelper(String base, String extension) {
        this.first = base;
        this.second = extension;
        this.name = base;
    }

    /**
     * "Stitch_1.jpg" gives first and name "Stitch_1" and second "jpg"; a name without a dot keeps
     * it whole with an empty extension. Null gives null.
     */
    public static FileActionHelper splitName(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        if (dot <= 0) {
            return new FileActionHelper(fileName, "");
        }
        return new FileActionHelper(fileName.substring(0, dot), fileName.substring(dot + 1));
    }

    /**
     * The output format of a checked format button; JPG for any other id.
     */
    public static ImageOutputFormat formatForButton(int buttonId) {
        if (buttonId == R.id.btnPng) {
            return ImageOutputFormat.PNG;
        }
        if (buttonId == R.id.btnWebp) {
            return ImageOutputFormat.WEBP;
        }
        return ImageOutputFormat.JPG;
    }

    /**
     * Asks for a new display name of the file at second. The callback hears true once the name was
     * changed, false when it was left as it was.
     */
    public void requestRename(BooleanCallback callback) {
        Context context = (Context) first;
        Uri uri = (Uri) second;
        String oldName = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    oldName = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        EditText nameInput = new EditText(context);
        nameInput.setSingleLine(true);
        if (oldName != null) {
            nameInput.setText(oldName);
            nameInput.setSelection(oldName.length());
        }
        FileActionHelper old = new FileActionHelper(oldName, null);
        new AlertDialog.Builder(context)
                .setTitle(R.string.stitch_rename_title)
                .setView(nameInput)
                .setPositiveButton(android.R.string.ok, new ConfirmDialogListener(nameInput, this, callback, old, 2))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
