package carousel;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds nothing to AppGlideModule. It only provides a distinct subtype.
 */
public final class CarouselGlideOptions extends AppGlideModule {
}
