/*
 * Static methods that each forward their arguments to one platform or java.nio call: content
 * queries with a Bundle of query arguments, building a Path, setting a Configuration's color mode,
 * clipping a canvas outside a rectangle, and copying a file. Results, nulls and exceptions all
 * come from the wrapped call.
 */
package com.itextpdf.commons.utils;

import android.content.ContentResolver;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public abstract class CompatUtil {
    public static Cursor queryAll(ContentResolver contentResolver, Uri uri, Bundle queryArgs) {
        // A null projection asks the provider for all columns. The cancellation signal is null, so
        // this query cannot be cancelled.
        return contentResolver.query(uri, null, queryArgs, null);
    }

    public static Cursor queryColumns(ContentResolver contentResolver, Uri uri, String[] projection, Bundle queryArgs) {
        return contentResolver.query(uri, projection, queryArgs, null);
    }

    public static Path getPath(String[] segments) {
        // The empty first segment makes the result built only from segments, relative unless its
        // first part is absolute.
        return Paths.get("", segments);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static void copyFile(Path source, Path target, CopyOption[] options) throws IOException {
        // Overwriting depends on the options: without REPLACE_EXISTING, an existing target makes
        // Files.copy throw FileAlreadyExistsException.
        Files.copy(source, target, options);
    }
}
