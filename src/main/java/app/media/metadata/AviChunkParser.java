package app.media.metadata;

import actions.ActionsHelper;

import app.imageload.MediaImageEngine;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.media.images.exif.RemoveExifActivity;
import com.media.images.features.colorpicker.PickColorActivity;
import com.media.images.features.compare.TwoImagesCompareActivity;
import com.media.images.features.compress.CompressConfigActivity;
import com.media.images.features.resize.PhotosResizeActivity;
import com.media.images.imgconvert.ConvertPrepareActivity;
import com.media.images.ui.CropActivity;

import base.ActivityHost;

import logging.AppLog;

import model.ImageItem;

import app.movie.StitchMode;

import java.io.IOException;
import java.util.ArrayList;

import chunk.ChunkParser;

import reader.ByteReader;
import reader.ByteReaderBase;

import directory.AviMetadataBase;

public final class AviChunkParser implements ChunkParser, OnResultCallbackListener {
  public Object target;
  
  public AviChunkParser(Object object){
    target = object;
  }
  
  @Override
  public void onError(String msg) {
    ((AviMetadataTags)target).addError(msg);
  }
  
  @Override
  public void parseChunk(String tag, byte[] data) {
    // A read failure in any branch is recorded on this metadata through the catch below, not
    // thrown.
    AviMetadataBase metadata = (AviMetadataTags)target;
    try {
      if (tag.equals("strh")) {
      	ByteReader reader = new ByteReader(data, 0);
      	// AVI header fields are little-endian, so the reader must be switched before any read.
      	reader.bigEndian = false;
      	String streamType = new String(reader.getBytes(0, 4));
      	String handler = new String(reader.getBytes(4, 4));
      	float scale = reader.getFloat(20);
      	float rate = reader.getFloat(24);
      	int length = reader.getInt(32);
      	if (streamType.equals("vids")) {
      		// Only the first video stream sets frame rate, duration and codec. Later video stream
      		// headers are ignored.
      		if (!metadata.containsTag(1)) {
      			// With float division, a zero scale gives Infinity or NaN rather than an
      			// exception.
      			float fps = rate / scale;
      			metadata.setFloat(1, fps);
      			// 帧数除以帧率得到时长（秒）
      			double duration = length / fps;
      			// Example: 5400 frames at 30 fps is 180 s, which gives "00:03:00". 3725.4 s gives
      			// 1 h, 62 - 60 = 2 min and round(5.4) = 5 s, so "01:02:05".
      			int hours = (int)((int)duration / Math.pow(60.0D, 2.0D));
      			int minutes = (int)((int)duration / Math.pow(60.0D, 1.0D)) - hours * 60;
      			int seconds = (int)Math.round(duration / Math.pow(60.0D, (double)0) - hours * 3600 - minutes * 60);
      			metadata.setString(3, String.format("%1$02d:%2$02d:%3$02d", new Object[] { Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds) }));
      			metadata.setString(4, handler);
      		}
      	} else if (streamType.equals("auds")) {
      		// Only the first audio stream sets the sample rate.
      		if (!metadata.containsTag(2)) {
      			metadata.setFloat(2, rate / scale);
      		}
      	}
      }
      else if (tag.equals("avih")) {
      	ByteReaderBase reader = new ByteReader(data, 0);
      	reader.bigEndian = false;
      	// These are fixed byte offsets inside the avih payload: stream count at 24, width at 32,
      	// height at 36.
      	int streamCount = reader.getInt(24);
      	int width = reader.getInt(32);
      	int height = reader.getInt(36);
      	metadata.setInt(6, width);
      	metadata.setInt(7, height);
      	metadata.setInt(8, streamCount);
      }
      else if (tag.equals("IDIT")) {
      	ByteReader reader = new ByteReader(data, 0);
      	String s = reader.getString(0, data.length, "ASCII");
      	// 去掉结尾的换行和空字符
      	if (s.length() == 26 && s.endsWith(String.valueOf(new char[] { '\n', '\000' })))
      		s = s.substring(0, 24); 
      	metadata.setString(320, s);
      }
    } catch (IOException e) {
      metadata.addError(e.getMessage());
    } 
  }
  
  @Override
  public boolean acceptsChunk(String fourCC) {
    // Only these three chunk types reach parseChunk.
    return (fourCC.equals("strh") || fourCC.equals("avih") || fourCC.equals("IDIT"));
  }
  
  @Override
  public boolean isFormatTag(String tag) {
    // AVI FourCCs are four characters, so the form type needs its trailing space.
    return tag.equals("AVI ");
  }
  
  @Override
  public void onCancel() {
  
  }
  
  @Override
  public boolean isListTag(String tag) {
  	// These are the containers whose children are walked to reach strh and avih.
  	return tag.equals("hdrl") || tag.equals("strl") || tag.equals("AVI ");
  }
  
  @Override
  public void onResult(ArrayList result) {
    Log.d("==","pickPhotos onResult: " + result.size());
    
    if(result.size()>0){
      AppLog.d("LocalMedia: " + result.get(0));
    }
    
    ActionsHelper actionsHelper=(ActionsHelper) target;
    // A negative action means nothing was chosen, so nothing is launched.
    if(actionsHelper.action < 0){
      AppLog.e("Actions Error: No action recorded.");
      return;
    }
    
    ActivityHost host =(ActivityHost)actionsHelper.host;
    // Single-selection actions 101 and 102 return here. Any other action, or a null entry, falls
    // through to the multi-selection switch.
    if (result.size()==1) {
      LocalMedia localMedia = (LocalMedia) result.get(0);
      if (localMedia != null){
        Uri data_uri = Uri.parse(localMedia.getPath());
        // 取色和裁剪只处理单张图片，其他操作继续按多选处理
        switch (actionsHelper.action){
          case 101:
            try {
              Intent intent = new Intent(host, PickColorActivity.class);
              intent.putExtra("_uri", data_uri);
              host.startActivity(intent);
            } catch (Exception e) {
              e.printStackTrace();
            }
            return;
          case 102:
            try {
              Intent intent = new Intent(host, CropActivity.class);
              intent.putExtra("_data", data_uri);
              host.startActivity(intent);
            } catch (Exception e) {
              e.printStackTrace();
            }
            return;
        }
      }
    }
    
    switch (actionsHelper.action) {
      case 110:
        {
          Intent intent = new Intent(host, ConvertPrepareActivity.class);
          intent.putParcelableArrayListExtra("_data", result);
          host.startActivity(intent);
        }
        break;
        
      case 103:
        {
          ArrayList<Uri> list = new ArrayList();
          for (LocalMedia localMedia : (ArrayList<LocalMedia>) result) {
          	Uri data_uri = null;
          	// Null entries are skipped, so the list can be shorter than the selection.
          	if (localMedia != null) {
          		data_uri = Uri.parse(localMedia.getPath());
          	}
          	if (data_uri != null) {
          		list.add(data_uri);
          	}
          }
          String title = host.getString(2131952154);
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
        ArrayList puriList = ActionsHelper.toImageItems(result);
        if (puriList.size() > 0) {
          try {
            Intent intent = new Intent(host, CompressConfigActivity.class);
            intent.putParcelableArrayListExtra("_array_uri", puriList);
            host.startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
        
      case 105:
        puriList = ActionsHelper.toImageItems(result);
        if (puriList.size() > 0) {
          try {
            Intent intent = new Intent(host, PhotosResizeActivity.class);
            intent.putParcelableArrayListExtra("_array_uri", puriList);
            host.startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
        
      case 106:
        puriList = ActionsHelper.toImageItems(result);
        // Comparison needs exactly two images. Any other count does nothing.
        if (puriList.size() == 2) {
          Uri firstUri = ((ImageItem) puriList.get(0)).uri;
          Uri secondUri = ((ImageItem) puriList.get(1)).uri;
          Intent intent = new Intent(host, TwoImagesCompareActivity.class);
          intent.putExtra("_data", firstUri);
          intent.putExtra("_data_2", secondUri);
          host.startActivity(intent);
        }
        break;
        
      case 107:
        puriList = ActionsHelper.toImageItems(result);
        if (puriList.size() >= 2) {
          MediaImageEngine.startStitchActivity(host, puriList, StitchMode.IMAGE_VERTICAL);
          return;
        }
        // 图片不足两张时提示
        if (Looper.myLooper() != Looper.getMainLooper()) {
          AppLog.w("showToast failed: current is NOT main thread");
          return;
        }
        if (host == null) {
          AppLog.w("showToast failed: context is NULL");
          return;
        }
        if (TextUtils.isEmpty("至少需要两张图片才能拼接")) {
          AppLog.w("showToast failed: message is empty");
          return;
        }
        Toast.makeText(host, "至少需要两张图片才能拼接", Toast.LENGTH_SHORT).show();
        break;
        
      case 108:
        puriList = ActionsHelper.toImageItems(result);
        if (puriList.size() >= 2) {
          MediaImageEngine.startStitchActivity(host, puriList, StitchMode.IMAGE_MOVIE);
          return;
        }
        // 图片不足两张时提示
        if (Looper.myLooper() != Looper.getMainLooper()) {
          AppLog.w("showToast failed: current is NOT main thread");
          return;
        }
        if (host == null) {
          AppLog.w("showToast failed: context is NULL");
          return;
        }
        if (TextUtils.isEmpty("至少需要两张图片才能拼接")) {
          AppLog.w("showToast failed: message is empty");
          return;
        }
        Toast.makeText(host, "至少需要两张图片才能拼接", Toast.LENGTH_SHORT).show();
        break;
    }
    
    
  }
  
  public AviChunkParser() {}
  
}
