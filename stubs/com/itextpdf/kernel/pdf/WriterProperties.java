// Stand-in for iText's com.itextpdf.kernel.pdf.WriterProperties: no options are used.
package com.itextpdf.kernel.pdf;

public class WriterProperties {
}
