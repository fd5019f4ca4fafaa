package com.itextpdf.commons.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipOutputStream;

public final class ZipEntryWriter implements ZipFileWriter.ZipWriter {
    /**
     * Fixed at construction, so one writer always writes the same way.
     */
    public final int kind;
    public final Object payload;

    public ZipEntryWriter(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void write(ZipOutputStream zipOutputStream) throws IOException {
        // kind 0 writes the payload object, any other kind copies it as a stream
        switch (this.kind) {
            case 0:
                ZipFileWriter.writeObject(this.payload, zipOutputStream);
                return;
            default:
                // Any non-zero kind needs an InputStream payload, or the cast throws.
                ZipFileWriter.writeStream((InputStream) this.payload, zipOutputStream);
                return;
        }
    }
}
