/*
 * Receives the media picker's result and opens the tool screen that matches the action code stored
 * on an ActionsHelper, passing the picked images as Intent extras. Single picks for codes 101 and
 * 102 are handled first and return. Every other code goes through the second switch, which
 * converts or counts the picks before starting a screen. Cancelling does nothing, and when no
 * action is recorded the result is logged and dropped.
 */
package app.media.metadata;

import app.actions.ActionsHelper;

import app.imageload.MediaImageEngine;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.media.images.R;
import com.media.images.exif.RemoveExifActivity;
import com.media.images.features.colorpicker.PickColorActivity;
import com.media.images.features.compare.TwoImagesCompareActivity;
import com.media.images.features.compress.CompressConfigActivity;
import com.media.images.features.resize.PhotosResizeActivity;
import com.media.images.imgconvert.ConvertPrepareActivity;
import com.media.images.ui.CropActivity;

import androidx.appcompat.app.AppCompatActivity;

import logging.AppLog;

import model.ImageItem;

import app.movie.StitchMode;

import java.util.ArrayList;

/**
 * The picker's result callback: sends the picked images to the screen of the tool whose code the
 * ActionsHelper target recorded.
 */
public final class ToolPickResultListener implements OnResultCallbackListener {
  /**
   * Must be an ActionsHelper by the time onResult runs, since it is cast without a check and its
   * action and host drive all routing.
   */
  public Object target;
  
  public ToolPickResultListener(Object object){
    target = object;
  }
  
  @Override
  public void onCancel() {
  
  }
  
  @Override
  public void onResult(ArrayList result) {
    Log.d("==","pickPhotos onResult: " + result.size());
    
    if(result.size()>0){
      AppLog.debug("LocalMedia: " + result.get(0));
    }
    
    ActionsHelper actionsHelper=(ActionsHelper) target;
    // A negative code means no tool was chosen, so the picks are dropped after logging.
    if(actionsHelper.action < 0){
      AppLog.error("Actions Error: No action recorded.");
      return;
    }
    
    AppCompatActivity host = actionsHelper.host;
    // Colour picking (101) and cropping (102) take only one image. For either code, a result of
    // two or more items, or a null entry, falls to the second switch, which has no case for it, so
    // nothing opens.
    if (result.size()==1) {
      LocalMedia localMedia = (LocalMedia) result.get(0);
      if (localMedia != null){
        Uri dataUri = Uri.parse(localMedia.getPath());
        // 取色和裁剪只处理单张图片，其他操作继续按多选处理
        switch (actionsHelper.action){
          case 101:
            try {
              Intent intent = new Intent(host, PickColorActivity.class);
              // The two single-image screens read the Uri under different keys: _uri here, and
              // _data for cropping.
              intent.putExtra("_uri", dataUri);
              host.startActivity(intent);
            } catch (Exception e) {
              e.printStackTrace();
            }
            return;
          case 102:
            try {
              Intent intent = new Intent(host, CropActivity.class);
              intent.putExtra("_data", dataUri);
              host.startActivity(intent);
            } catch (Exception e) {
              e.printStackTrace();
            }
            return;
        }
      }
    }
    
    // Reached by any code other than 101 or 102, or by those two when the single-item path did not
    // apply; unknown codes fall through silently.
    switch (actionsHelper.action) {
      case 110:
        {
          Intent intent = new Intent(host, ConvertPrepareActivity.class);
          // Conversion gets the raw LocalMedia list rather than Uris or ImageItems.
          intent.putParcelableArrayListExtra("_data", result);
          host.startActivity(intent);
        }
        break;
        
      case 103:
        {
          ArrayList<Uri> list = new ArrayList();
          // Null entries are skipped, so the Uri list can be shorter than result.
          for (LocalMedia localMedia : (ArrayList<LocalMedia>) result) {
          	Uri dataUri = null;
          	if (localMedia != null) {
          		dataUri = Uri.parse(localMedia.getPath());
          	}
          	if (dataUri != null) {
          		list.add(dataUri);
          	}
          }
          String title = host.getString(R.string.tool_remove_exif_title);
          try {
            Intent intent = new Intent(host, RemoveExifActivity.class);
            intent.putParcelableArrayListExtra("_data_list", list);
            intent.putExtra("_title", title);
            host.startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
        
      case 104:
        // Compress and resize open their screens only when toImageItems yields at least one item.
        ArrayList pickedItems = ActionsHelper.toImageItems(result);
        if (pickedItems.size() > 0) {
          try {
            Intent intent = new Intent(host, CompressConfigActivity.class);
            intent.putParcelableArrayListExtra("_array_uri", pickedItems);
            host.startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
        
      case 105:
        pickedItems = ActionsHelper.toImageItems(result);
        if (pickedItems.size() > 0) {
          try {
            Intent intent = new Intent(host, PhotosResizeActivity.class);
            intent.putParcelableArrayListExtra("_array_uri", pickedItems);
            host.startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
        
      case 106:
        pickedItems = ActionsHelper.toImageItems(result);
        // Comparison needs exactly two items: picking three opens nothing and shows no message.
        if (pickedItems.size() == 2) {
          Uri firstUri = ((ImageItem) pickedItems.get(0)).uri;
          Uri secondUri = ((ImageItem) pickedItems.get(1)).uri;
          Intent intent = new Intent(host, TwoImagesCompareActivity.class);
          intent.putExtra("_data", firstUri);
          intent.putExtra("_data_2", secondUri);
          host.startActivity(intent);
        }
        break;
        
      case 107:
        pickedItems = ActionsHelper.toImageItems(result);
        // Stitching needs at least two items. With fewer, a short toast is shown instead, but only
        // on the main thread with a non-null host; otherwise only a warning is logged.
        if (pickedItems.size() >= 2) {
          MediaImageEngine.startStitchActivity(host, pickedItems, StitchMode.IMAGE_VERTICAL);
          return;
        }
        // 图片不足两张时提示
        if (Looper.myLooper() != Looper.getMainLooper()) {
          AppLog.warn("showToast failed: current is NOT main thread");
          return;
        }
        if (host == null) {
          AppLog.warn("showToast failed: context is NULL");
          return;
        }
        if (TextUtils.isEmpty("至少需要两张图片才能拼接")) {
          AppLog.warn("showToast failed: message is empty");
          return;
        }
        Toast.makeText(host, "至少需要两张图片才能拼接", Toast.LENGTH_SHORT).show();
        break;
        
      case 108:
        pickedItems = ActionsHelper.toImageItems(result);
        if (pickedItems.size() >= 2) {
          // Same as vertical stitching but in IMAGE_MOVIE mode, with the same two-item minimum and
          // toast fallback.
          MediaImageEngine.startStitchActivity(host, pickedItems, StitchMode.IMAGE_MOVIE);
          return;
        }
        // 图片不足两张时提示
        if (Looper.myLooper() != Looper.getMainLooper()) {
          AppLog.warn("showToast failed: current is NOT main thread");
          return;
        }
        if (host == null) {
          AppLog.warn("showToast failed: context is NULL");
          return;
        }
        if (TextUtils.isEmpty("至少需要两张图片才能拼接")) {
          AppLog.warn("showToast failed: message is empty");
          return;
        }
        Toast.makeText(host, "至少需要两张图片才能拼接", Toast.LENGTH_SHORT).show();
        break;
    }
    
    
  }
  
  /**
   * Leaves target null, so it must be assigned before onResult is called.
   */
  public ToolPickResultListener() {}
  
}
