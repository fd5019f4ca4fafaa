package model;

import android.os.Environment;

/**
 * The public folders the app saves into. dirName (also read as path) is the folder's name under
 * the shared storage root, e.g. "DCIM".
 */
public enum PublicFolder {
    DCIM(Environment.DIRECTORY_DCIM),
    DOWNLOADS(Environment.DIRECTORY_DOWNLOADS);

    public final String dirName;
    public final String path;

    PublicFolder(String dirName) {
        this.dirName = dirName;
        this.path = dirName;
    }
}
