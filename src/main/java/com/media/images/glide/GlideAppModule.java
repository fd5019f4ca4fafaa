/*
 * Registers two model loaders when Glide initialises the app module it finds through @GlideModule.
 * One turns a PdfSource into an InputStream and the other turns PdfDefaults into a Bitmap, both
 * built by ComponentLoaderFactory with the context.
 */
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
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

@GlideModule
public class GlideAppModule extends AppGlideModule {
    @Override
    public final void registerComponents(@NonNull final Context context, @NonNull final Glide glide,
                         @NonNull final Registry registry) {
        // append places these after any loaders already registered for the same types.
        registry.append(PdfSource.class, InputStream.class, new ComponentLoaderFactory(context, 12, false));
        registry.append(PdfDefaults.class, Bitmap.class, new ComponentLoaderFactory(context, 11, false));

        AppLog.debug("GlideAppModule registerComponents.");
    }
}
