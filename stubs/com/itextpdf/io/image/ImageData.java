// Stand-in for iText's com.itextpdf.io.image.ImageData (iText is AGPL and not used here): the
// encoded bytes of one image, parsed by OpenPDF.
package com.itextpdf.io.image;

public class ImageData {
    public final byte[] bytes;
    public final com.lowagie.text.Image image;

    ImageData(byte[] bytes, com.lowagie.text.Image image) {
        this.bytes = bytes;
        this.image = image;
    }

    public float getWidth() {
        return image.getWidth();
    }

    public float getHeight() {
        return image.getHeight();
    }
}
