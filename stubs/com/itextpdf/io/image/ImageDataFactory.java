// Stand-in for iText's com.itextpdf.io.image.ImageDataFactory: reads JPEG/PNG/GIF/BMP bytes
// through OpenPDF.
package com.itextpdf.io.image;

public final class ImageDataFactory {
    private ImageDataFactory() {
    }

    public static ImageData create(byte[] bytes) {
        try {
            return new ImageData(bytes, com.lowagie.text.Image.getInstance(bytes));
        } catch (Exception e) {
            throw new IllegalArgumentException("Unsupported image data", e);
        }
    }
}
