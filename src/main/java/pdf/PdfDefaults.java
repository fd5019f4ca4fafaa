/*
 * Holds one shared MediaImageEngine built with 12, created once when the class loads.
 */
package pdf;

import app.imageload.MediaImageEngine;

public abstract class PdfDefaults {
    public static final MediaImageEngine defaultOptions = new MediaImageEngine(12);
}
