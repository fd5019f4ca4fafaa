package carousel;

import com.bumptech.glide.d_2;

/**
 * Adds nothing to d_2. It only provides a distinct subtype.
 */
public final class CarouselGlideOptions extends d_2 {
}
