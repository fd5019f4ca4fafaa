/*
 * Holds the three child views a stitch cell row uses: the cropped image, the drag handle and the
 * check mark, each looked up once when the holder is built.
 */
package app.stitch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.media.images.R;
import com.media.images.features.stitch.MovieCroppedImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public final MovieCroppedImageView image;
   public final View dragHandle;
   public final View checkMark;

   public ImageViewHolder(View view) {
      super(view);
      View imageView = view.findViewById(R.id.image);
      // Each lookup throws at once if the inflated layout lacks that id, so a missing view fails
      // when the holder is created rather than during binding.
      Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");
      image = (MovieCroppedImageView)imageView;
      View dragHandleView = view.findViewById(R.id.drag_handle);
      Intrinsics.checkNotNullExpressionValue(dragHandleView, "findViewById(...)");
      dragHandle = dragHandleView;
      View checkMarkView = view.findViewById(R.id.checkMark);
      Intrinsics.checkNotNullExpressionValue(checkMarkView, "findViewById(...)");
      checkMark = checkMarkView;
   }
}
