// Stand-in for iText's com.itextpdf.layout.Document: places images at their fixed position on
// the current page of the PdfDocument, after adding pages up to the image's page number.
package com.itextpdf.layout;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.Image;

public class Document extends RootElement<Document> {
    private final PdfDocument pdfDocument;

    public Document(PdfDocument pdfDocument) {
        this.pdfDocument = pdfDocument;
    }

    @Override
    public Document add(Image image) {
        // As in iText, a fixed position on a page that does not exist yet adds pages up to it.
        while (pdfDocument.getNumberOfPages() < image.pageNumber) {
            pdfDocument.addNewPage(null);
        }
        pdfDocument.drawImage(image.data.image, image.left, image.bottom,
                image.getImageScaledWidth(), image.getImageScaledHeight());
        return this;
    }

    public void close() {
        pdfDocument.close();
    }
}
