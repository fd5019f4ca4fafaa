// Stand-in for iText's com.itextpdf.kernel.pdf.PdfDocument: pages written through OpenPDF
// (com.github.librepdf:openpdf). close() flushes the whole PDF into the writer's stream.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.PageSize;

public class PdfDocument {
    private final PdfWriter writer;
    private PageSize defaultPageSize = PageSize.A4;
    private com.lowagie.text.Document document;
    private com.lowagie.text.pdf.PdfWriter pdfWriter;
    private int pages;

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    public void setDefaultPageSize(PageSize pageSize) {
        this.defaultPageSize = pageSize;
    }

    public void addNewPage(PageSize pageSize) {
        PageSize size = pageSize != null ? pageSize : defaultPageSize;
        com.lowagie.text.Rectangle rectangle = new com.lowagie.text.Rectangle(size.getWidth(), size.getHeight());
        if (document == null) {
            document = new com.lowagie.text.Document(rectangle, 0, 0, 0, 0);
            pdfWriter = com.lowagie.text.pdf.PdfWriter.getInstance(document, writer.out);
            document.open();
        } else {
            document.setPageSize(rectangle);
            // OpenPDF skips an empty page; iText keeps every page it adds.
            pdfWriter.setPageEmpty(false);
            document.newPage();
        }
        pages++;
    }

    public int getNumberOfPages() {
        return pages;
    }

    /** Draws an image of the given size with its lower left corner at (left, bottom). */
    public void drawImage(com.lowagie.text.Image image, float left, float bottom, float width, float height) {
        if (document == null) {
            addNewPage(defaultPageSize);
        }
        try {
            com.lowagie.text.Image copy = com.lowagie.text.Image.getInstance(image);
            copy.scaleAbsolute(width, height);
            copy.setAbsolutePosition(left, bottom);
            pdfWriter.getDirectContent().addImage(copy);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void close() {
        if (document != null) {
            document.close();
        }
    }
}
