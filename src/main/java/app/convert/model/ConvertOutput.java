package app.convert.model;

import android.net.Uri;

import java.util.ArrayList;

/**
 * What a conversion produced: the saved files, and a message when nothing was saved.
 */
public final class ConvertOutput {
    public final ArrayList<Uri> uris = new ArrayList<>();
    public String errorMessage;
}
