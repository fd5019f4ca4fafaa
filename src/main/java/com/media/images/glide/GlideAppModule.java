package com.media.images.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import loaders.ComponentLoaderFactory;

import pdf.PdfDefaults;
import pdf.PdfSource;

import logging.AppLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.d_2;

import java.io.InputStream;

public class GlideAppModule extends d_2 {
    @Override
    public final void e0(@NonNull final Context context, @NonNull final Glide glide,
                         @NonNull final Registry registry) {
        // PdfSource is paired with InputStream and PdfDefaults with Bitmap, each through its own
        // ComponentLoaderFactory. ConvertResultActivity hands Glide a PdfSource for its PDF
        // preview.
        registry.c(PdfSource.class, InputStream.class, new ComponentLoaderFactory(context, 12, false));
        registry.c(PdfDefaults.class, Bitmap.class, new ComponentLoaderFactory(context, 11, false));

        AppLog.d("GlideAppModule registerComponents.");
    }
}
