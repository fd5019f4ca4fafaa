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
    public static Cursor queryAll(ContentResolver contentResolver, Uri uri, Bundle bundle) {
        // A null projection returns every column; the Bundle-arguments overload needs API 26.
        return contentResolver.query(uri, null, bundle, null);
    }

    public static Cursor queryColumns(ContentResolver contentResolver, Uri uri, String[] strArr, Bundle bundle) {
        return contentResolver.query(uri, strArr, bundle, null);
    }

    public static Path getPath(String[] strArr) {
        // The empty first segment makes the result built only from strArr, relative unless its
        // first part is absolute.
        return Paths.get("", strArr);
    }

    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        // Needs API 26.
        canvas.clipOutRect(rectF);
    }

    public static void copyFile(Path path, Path path2, CopyOption[] copyOptionArr) throws IOException {
        // Fails if the target exists unless the options include REPLACE_EXISTING.
        Files.copy(path, path2, copyOptionArr);
    }
}
