package app.actions;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.media.images.features.stitch.web.WebStitchIntroActivity;

import app.media.metadata.ToolPickResultListener;

import model.ImageItem;

import pdf.PdfDefaults;

import utils.AppUtils;

import java.util.ArrayList;

/**
 * Starts a tool: remembers its action code and opens the image picker; the picked images go to
 * the tool's screen through ToolPickResultListener.onResult.
 */
public final class ActionsHelper {
    public final AppCompatActivity host;
    // The code of the tool being started; -1 while none is.
    public int action = -1;

    public ActionsHelper(AppCompatActivity host) {
        this.host = host;
    }

    public final int getActionId() {
        return this.action;
    }

    public final void setActionId(int actionId) {
        this.action = actionId;
    }

    /**
     * Picking a colour (101) and cropping (102) take one image, every other tool several. The
     * web page capture (109) picks nothing: its screen opens at once.
     */
    public final void perform(int code) {
        this.action = code;
        if (code == 109) {
            this.host.startActivity(new Intent(this.host, WebStitchIntroActivity.class));
            return;
        }
        int maxSelectNum = (code == 101 || code == 102) ? 1 : 10;
        PictureSelector.create(this.host).openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(AppUtils.selectorStyle(this.host))
                .setImageEngine(PdfDefaults.defaultOptions)
                .setMaxSelectNum(maxSelectNum)
                .forResult(new ToolPickResultListener(this));
    }

    /**
     * The picked media as ImageItems, in picking order; media without a path are left out.
     */
    public static ArrayList toImageItems(ArrayList result) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (Object media : result) {
            if (media != null) {
                ImageItem item = AppUtils.toImageItem((LocalMedia) media);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }
}
