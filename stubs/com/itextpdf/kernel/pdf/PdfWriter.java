// Stand-in for iText's com.itextpdf.kernel.pdf.PdfWriter: where the PDF bytes go.
package com.itextpdf.kernel.pdf;

import java.io.OutputStream;

public class PdfWriter {
    final OutputStream out;

    public PdfWriter(OutputStream out, WriterProperties properties) {
        this.out = out;
    }
}
