/*
 * Turns a content URI path of the form /rootName/relativePath back into a File under a registered
 * root directory. getFileForUri decodes both parts, looks the root up in roots, canonicalizes the
 * joined path and accepts it only if isChild confirms it still lies inside that root.
 */
package app.fileprovider;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

// androidx FileProvider's PathStrategy, which this mirrors, is package-private, so it is not
// implemented here.
public final class RootPathStrategy {
        public final String authority;
        /**
         * Keys are root names as they appear once decoded from the URI, values are the root Files;
         * every lookup fails until entries are put here.
         */
        public final HashMap roots = new HashMap<>();

        public RootPathStrategy(String authority) {
            this.authority = authority;
        }

        public static boolean isChild(String path, String rootPath) {
            String normalizedPath = PathProvider.trimTrailingSlash(path);
            String normalizedRoot = PathProvider.trimTrailingSlash(rootPath);
            if (normalizedPath.equals(normalizedRoot)) {
                return true;
            }
            // Adding the slash keeps sibling prefixes out: /data/files2 does not count as a child
            // of /data/files.
            return normalizedPath.startsWith(normalizedRoot + "/");
        }

        public final File getFileForUri(Uri uri) {
            String encodedPath = uri.getEncodedPath();
            // Searching from index 1 skips the leading slash; a path with no second slash gives
            // -1, and substring then throws.
            int indexOf = encodedPath.indexOf('/', 1);
            String rootName = Uri.decode(encodedPath.substring(1, indexOf));
            String relativePath = Uri.decode(encodedPath.substring(indexOf + 1));
            File root = (File) this.roots.get(rootName);
            if (root != null) {
                File file = new File(root, relativePath);
                try {
                    // Canonicalizing resolves .. segments, so /images/../secret ends up outside
                    // the images root and is rejected below.
                    file = file.getCanonicalFile();
                    if (isChild(file.getPath(), root.getPath())) {
                        return file;
                    }
                    throw new SecurityException("Resolved path jumped beyond configured root");
                } catch (IOException e) {
                    throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
                }
            }
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
    }
