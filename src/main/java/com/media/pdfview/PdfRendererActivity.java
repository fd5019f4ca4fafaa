/*
 * initContent opens a read-only descriptor on the uri, builds a PdfRenderer on it and wires the
 * buttons. showPage draws one page into a screen-wide bitmap. pageIndex is the state the buttons
 * step from. onDestroy closes the renderer, then the descriptor.
 */
package com.media.pdfview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import com.media.images.R;

/**
 * Shows the PDF given as "PDF_URI" one page at a time, with previous/next buttons and an "n/N"
 * counter. A file that can't be opened closes the screen with a message.
 */
public final class PdfRendererActivity extends BaseActivity {
    public static final int viewerFlag = 0;
    public ParcelFileDescriptor descriptor;
    public PdfRenderer renderer;
    public int pageIndex;
    public ImageView pageView;
    public TextView counterView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_renderer;
    }

    @Override
    public void initContent() {
        setupToolbar();
        Uri uri = getIntent().getParcelableExtra("PDF_URI");
        pageView = findViewById(R.id.pdf_page_image);
        counterView = findViewById(R.id.pdf_page_counter);
        try {
            // Any failure to open or parse the file lands in the catch, which ends the screen
            // before the buttons are wired.
            descriptor = getContentResolver().openFileDescriptor(uri, "r");
            renderer = new PdfRenderer(descriptor);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.pdf_open_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        findViewById(R.id.pdf_prev_button).setOnClickListener(v -> showPage(pageIndex - 1));
        findViewById(R.id.pdf_next_button).setOnClickListener(v -> showPage(pageIndex + 1));
        showPage(0);
    }

    public final void showPage(int index) {
        // A press of previous on the first page or next on the last one is ignored, and pageIndex
        // stays.
        if (renderer == null || index < 0 || index >= renderer.getPageCount()) {
            return;
        }
        pageIndex = index;
        PdfRenderer.Page page = renderer.openPage(index);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Keeps the page's aspect ratio, e.g. width 1080 and a 612x792 page give 1080*792/612 =
        // 1397; both Math.max calls keep a zero size from breaking the bitmap.
        int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The page draws only its content, so the white fill is what shows where the page has no
        // background.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // PdfRenderer keeps only one page open at a time, so the page must be closed before the
        // next openPage.
        page.close();
        pageView.setImageBitmap(bitmap);
        counterView.setText((index + 1) + "/" + renderer.getPageCount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The renderer is closed before the descriptor it reads from.
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
