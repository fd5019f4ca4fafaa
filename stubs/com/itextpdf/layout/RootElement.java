// Stand-in for iText's com.itextpdf.layout.RootElement: what images are added to.
package com.itextpdf.layout;

import com.itextpdf.layout.element.Image;

public abstract class RootElement<T> {
    public abstract T add(Image image);
}
