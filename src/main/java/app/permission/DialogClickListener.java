/*
 * Handles taps in several dialogs. onClick switches on kind and acts on target: it starts a
 * permission request, fills the resize width and height fields from a preset, deletes original
 * images from a result screen, finishes a crop screen, or reports false to a callback. The which
 * index that onClick receives is read only by kind 1.
 */
package app.permission;

import android.content.DialogInterface;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.compress.ui.ImageResult;
import app.mediainfo.BooleanCallback;
import media.MediaStoreHelper;
import model.ImageItem;

import com.media.images.features.resize.PhotosResizeActivity;
import com.media.images.features.resize.PhotosResultActivity;
import com.media.images.ui.CropActivity;

import java.util.ArrayList;
import java.util.Locale;
import com.belvetro.imagetojpg.R;

/**
 * One listener class serves several dialogs. `kind` picks the branch and fixes the type `target`
 * is cast to, so a mismatched pair throws ClassCastException on the first click. (Kind 3, a copy
 * of a library list-preference dialog that nothing built, is gone.)
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final Object target;

  public DialogClickListener(int actionKind, Object actionTarget) {
    this.kind = actionKind;
    this.target = actionTarget;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    Object target = this.target;
    switch (this.kind) {
      case 0:
        ((PermissionFragment) target).requestPermissionAndStart();
        return;
      case 1:
        // i is the tapped list item and must be a valid index into sizePresets, or this throws
        // ArrayIndexOutOfBoundsException.
        Point point = PhotosResizeActivity.sizePresets[i];
        int width = point.x;
        PhotosResizeActivity photosResizeActivity = (PhotosResizeActivity) target;
        // A zero dimension empties its field instead of showing 0. For example, preset (1280, 0)
        // writes "1280" to width and clears height.
        if (width == 0) {
          photosResizeActivity.widthInput.setText("");
        } else {
          photosResizeActivity.widthInput.setText(String.valueOf(width));
        }
        int height = point.y;
        if (height == 0) {
          photosResizeActivity.heightInput.setText("");
          return;
        } else {
          photosResizeActivity.heightInput.setText(String.valueOf(height));
          return;
        }
      case 2:
        int defaultTab = PhotosResultActivity.defaultTab;
        PhotosResultActivity photosResultActivity = (PhotosResultActivity) target;
        photosResultActivity.getClass();
        ArrayList uris = new ArrayList();
        if (photosResultActivity.resultItems != null) {
          // Walks resultItems and originItems with the same index, so originItems must be at least
          // as long. Only a result that is not skipped and has an output uri adds an entry, and
          // the entry added is the original item's uri, not the result's.
          for (int index = 0; index < photosResultActivity.resultItems.size(); index++) {
            ImageResult imageResult = (ImageResult) photosResultActivity.resultItems.get(index);
            if (!imageResult.skip) {
              Uri uri = imageResult.uri;
              if (uri != null) {
                uris.add(((ImageItem) photosResultActivity.originItems.get(index)).uri);
              }
            }
          }
        }
        // With nothing to delete, no toast is shown, but the delete button below is still hidden.
        if (uris.size() > 0) {
          // Each original is removed from the media store first, so the count tells what went.
          for (Uri itemUri : (ArrayList<Uri>) uris) {
            MediaStoreHelper.delete(photosResultActivity.getContentResolver(), itemUri);
          }
          // The existence checks run only after every delete, so each uri is tested once, in its
          // final state.
          ArrayList missingUris = new ArrayList();
          for (Uri itemUri : (ArrayList<Uri>) uris) {
            if (!MediaStoreHelper.exists(photosResultActivity.getContentResolver(), itemUri)) {
              missingUris.add(itemUri);
            }
          }
          // If any original is gone, the removed message shows that count. Otherwise the failed
          // message shows the number attempted. For example, 3 attempted with 2 gone shows the
          // removed message with 2.
          Toast.makeText(photosResultActivity, missingUris.size() > 0 ? String.format(Locale.getDefault(), photosResultActivity.getString(R.string.remove_originals_removed), Integer.valueOf(missingUris.size())) : String.format(Locale.getDefault(), photosResultActivity.getString(R.string.remove_originals_failed), Integer.valueOf(uris.size())), Toast.LENGTH_SHORT).show();
        }
        // The button is hidden whether or not anything was deleted, as long as it exists.
        View view = photosResultActivity.deleteButton;
        if (view != null) {
          view.setVisibility(View.GONE);
          return;
        }
        return;
      case 4:
        ((CropActivity) target).finish();
        return;
      default:
        // Every kind other than 0, 1, 2 and 4 lands here. A null target does nothing; otherwise
        // the callback gets false.
        BooleanCallback booleanCallback = (BooleanCallback) target;
        if (booleanCallback != null) {
          booleanCallback.onResult(false);
          return;
        }
        return;
    }
  }
}
