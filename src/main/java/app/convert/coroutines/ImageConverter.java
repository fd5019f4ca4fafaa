/*
 * Converts a batch of picked images, described by a ConvertRequest, into one animated GIF, one
 * multi-page PDF, or one encoded file per image in the other formats, and stores the results in
 * shared storage. The class is a Kotlin suspend lambda whose invokeSuspend does all the work
 * synchronously with no suspension point; create and the two-argument invoke build a fresh
 * instance for a coroutine and run it, while invoke() runs this instance directly. Every branch
 * reads the sources through the ContentResolver from the URI strings in each LocalMedia path and
 * reports per-image progress to the optional listener. Each stored file's URI is appended to the
 * shared ConvertOutput.uris list. GIF and PDF output are built completely first, in a cache file
 * or an in-memory stream, and only then inserted into DCIM or Downloads, while the other formats
 * insert each encoded image into DCIM as soon as it is ready.
 */
package app.convert.coroutines;

import encoding.BitmapParams;
import androidx.exifinterface.media.ExifInterface;
import model.PublicFolder;
import model.ImageInfo;
import app.convert.model.ConvertOutput;
import app.convert.model.ConvertRequest;
import imageinfo.ImageInfoReader;
import logging.AppLog;
import media.MediaStoreHelper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.FileUtils;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.itextpdf.io.image.ImageData;
import com.itextpdf.io.image.ImageDataFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.WriterProperties;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.RootElement;
import com.itextpdf.layout.element.Image;
import com.luck.picture.lib.entity.LocalMedia;
import com.wanghonglin.libheif.HeifNative;
import com.waynejo.androidndkgif.GifEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import utils.AppUtils;

public final class ImageConverter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Request read once at the start of invokeSuspend for the image list, quality, background
     * colour, file name and target format.
     */
    public final ConvertRequest options;
    public final Context context;
    /**
     * May be null; every branch checks it before each progress call.
     */
    public final ConvertProgressListener progress;
    /**
     * Collects the URI of every file this run stores; the caller reads results from this shared
     * list, and each successful save appends exactly one entry.
     */
    public final ConvertOutput output;

    /**
     * The arity 2 passed to SuspendLambda matches the Function2 interface; the continuation is
     * null when the instance is built for a direct invoke() call.
     */
    public ImageConverter(ConvertRequest convertRequest, Context context, ConvertProgressListener convertProgressListener, ConvertOutput convertOutput, Continuation continuation) {
        super(2, continuation);
        this.options = convertRequest;
        this.context = context;
        this.progress = convertProgressListener;
        this.output = convertOutput;
    }

    // A GIF frame delay the source does not show; half a second per image.
    private static final int GIF_FRAME_DELAY = 500;

    /**
     * Builds an instance with no continuation, for callers that run the conversion through
     * invoke().
     */
    public ImageConverter(ConvertRequest convertRequest, Context context, ConvertProgressListener convertProgressListener, ConvertOutput convertOutput) {
        this(convertRequest, context, convertProgressListener, convertOutput, null);
    }

    // Runs the conversion at once on the calling thread (MediaImageEngine.runConversion calls it
    // inside withContext(Dispatchers.IO)).
    public final Object invoke() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ConvertProgressListener progress = this.progress;
        ConvertOutput output = this.output;
        return new ImageConverter(this.options, this.context, progress, output, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Because invokeSuspend never suspends, this returns the branch's final result rather than
        // a suspension marker.
        return ((ImageConverter) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        try {
            ConvertRequest convertRequest = this.options;
            ArrayList<LocalMedia> images = convertRequest.images;
            int quality = convertRequest.quality;
            int backgroundColor = convertRequest.color;
            String fileName = convertRequest.filename;
            // An empty name is replaced by a timestamp of the pattern yyyyMMdd_HHmmss, and every
            // file stored in this run then shares that one name.
            if (fileName.length() == 0) {
                fileName = DateFormat.format("yyyyMMdd_HHmmss", System.currentTimeMillis()).toString();
            }
            ImageFormat imageFormat = convertRequest.format;
            // The format is chosen by an exact, case-sensitive match on its name string; anything
            // but GIF and PDF falls to the per-image branch.
            if ("GIF".equals(imageFormat.name)) {
                // All URIs are collected up front so the first one can fix the GIF size before any
                // frame is decoded.
                ArrayList<Uri> uris = new ArrayList<>();
                for (LocalMedia media : images) {
                    Uri imageUri = Uri.parse(media.getPath());
                    uris.add(imageUri);
                }
                Context context = this.context;
                String cacheDirName = "imgConvert";
                String gifName = System.currentTimeMillis() + ".gif";
                // The GIF is written to imgConvert inside the app cache directory under a
                // millisecond-timestamp name, so repeated runs do not overwrite each other.
                File cacheDir = new File(context.getCacheDir().getAbsolutePath() + File.separator + cacheDirName + File.separator);
                // A failed mkdirs is only logged; the conversion goes on regardless.
                if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                    AppLog.warn("Create local cache dir failed.");
                }
                File gifFile = new File(cacheDir, gifName);
                // The GIF canvas size is taken from the first image alone; an empty image list
                // makes get(0) throw, which the outer catch rethrows.
                Uri firstUri = uris.get(0);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth and outHeight without allocating the pixels.
                options.inJustDecodeBounds = true;
                InputStream boundsStream = context.getContentResolver().openInputStream(firstUri);
                BitmapFactory.decodeStream(boundsStream, null, options);
                AppUtils.closeQuietly(boundsStream);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                InputStream exifStream = context.getContentResolver().openInputStream(firstUri);
                // Orientation stays -1 when the stream cannot be opened or the tag is absent,
                // which maps to no rotation below.
                int orientation = exifStream != null ? new ExifInterface(exifStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1) : -1;
                AppUtils.closeQuietly(exifStream);
                // EXIF orientation to rotation in degrees
                int rotation = (orientation == -1 || orientation == 2) ? 0 : orientation == 3 ? 180 : orientation == 4 ? 0 : orientation == 6 ? 90 : orientation == 8 ? 270 : 0;
                // Quarter turns swap the sides: orientation 6 gives 90 degrees, so bounds of 4000
                // x 3000 produce a 3000 x 4000 GIF.
                int gifWidth = (rotation == 90 || rotation == 270) ? outHeight : outWidth;
                int gifHeight = outHeight;
                if (rotation == 90 || rotation == 270) {
                    gifHeight = outWidth;
                }
                GifEncoder gifEncoder = new GifEncoder();
                // The encoder writes straight to the cache file's path, so that file only becomes
                // complete after close.
                gifEncoder.init(gifWidth, gifHeight, gifFile.getAbsolutePath(), GifEncoder.EncodingType.ENCODING_TYPE_STABLE_HIGH_MEMORY);
                ContentResolver contentResolver = context.getContentResolver();
                int size = uris.size();
                // Indices run from 0 to size - 1, and each index is passed to the progress
                // listener.
                Iterator iterator = CollectionsKt.getIndices(uris).iterator();
                while (iterator.hasNext()) {
                    int index = ((IntIterator) iterator).nextInt();
                    InputStream frameStream = contentResolver.openInputStream(uris.get(index));
                    Bitmap frame = BitmapFactory.decodeStream(frameStream);
                    AppUtils.closeQuietly(frameStream);
                    // A frame that failed to decode, or a GIF size of zero, skips resizing
                    // entirely.
                    if (frame != null && gifWidth > 0 && gifHeight > 0) {
                        int width = frame.getWidth();
                        int height = frame.getHeight();
                        // Frames already matching the GIF size go to the encoder unchanged.
                        if (width != gifWidth || height != gifHeight) {
                            // scale the frame to fit the GIF size and centre it on a filled canvas
                            Rect rect = new Rect(0, 0, width, height);
                            RectF rectF;
                            // A frame at least as wide for its height as the GIF fills its width,
                            // any other its height, so the whole frame stays on the canvas.
                            if ((long) width * gifHeight >= (long) height * gifWidth) {
                                // Example: a 200 x 100 frame into a 100 x 100 GIF has 200*100 >=
                                // 100*100, so scaledHeight = 100 / (200/100) = 50, top = 25, and
                                // the frame lands in (0, 25, 100, 75).
                                float scaledHeight = height / ((width * 1.0f) / gifWidth);
                                float top = (gifHeight - scaledHeight) / 2;
                                rectF = new RectF(0.0f, top, gifWidth, scaledHeight + top);
                            } else {
                                // Example: a 100 x 200 frame into a 100 x 100 GIF has 100*100 <
                                // 200*100, so scaledWidth = 100 / (200/100) = 50, left = 25, and
                                // the frame lands in (25, 0, 75, 100).
                                float scaledWidth = width / ((height * 1.0f) / gifHeight);
                                float left = (gifWidth - scaledWidth) / 2;
                                rectF = new RectF(left, 0.0f, scaledWidth + left, gifHeight);
                            }
                            // The background colour fills the bands that the letterboxed frame
                            // leaves uncovered.
                            Bitmap filled = Bitmap.createBitmap(gifWidth, gifHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(filled);
                            canvas.drawColor(backgroundColor);
                            canvas.drawBitmap(frame, rect, rectF, null);
                            frame = filled;
                        }
                    }
                    // Every frame is shown for the same fixed delay.
                    boolean added = gifEncoder.encodeFrame(frame, GIF_FRAME_DELAY);
                    // Progress is reported after each frame; indices are 0-based, so with five
                    // images the last report is (4, 5).
                    if (this.progress != null) {
                        this.progress.onProgressUpdate(index, size);
                    }
                    // A frame the encoder rejects is only logged and the remaining frames still go
                    // in.
                    if (!added) {
                        AppLog.warn("Convert: gif add image failed, image index = " + index);
                    }
                }
                // Closing finishes the file, which must happen before its size is checked and its
                // bytes are read below.
                gifEncoder.close();
                String absolutePath = gifFile.getAbsolutePath();
                File savedFile = new File(absolutePath);
                // A missing or empty GIF ends the branch with Unit and adds nothing to the output.
                if (!savedFile.exists() || savedFile.length() <= 0) {
                    AppLog.warn(new StringBuilder("Save gif file failed: ").append(savedFile.getAbsolutePath()).toString());
                    return Unit.INSTANCE;
                }
                String relativePath = MediaStoreHelper.getDirPath(PublicFolder.DCIM);
                // The stored entry records the GIF's canvas size and its byte length in DCIM.
                ContentValues values = MediaStoreHelper.imageValues(relativePath, fileName, "image/gif", gifWidth, gifHeight, 0, savedFile.length());
                FileInputStream fileInputStream = new FileInputStream(savedFile);
                byte[] gifBytes;
                try {
                    // The whole GIF is read into memory in 1 KB chunks because insertImage takes
                    // the complete byte array.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        byteArrayOutputStream.write(buffer, 0, read);
                    }
                    gifBytes = byteArrayOutputStream.toByteArray();
                } catch (Exception e) {
                    e.printStackTrace();
                    gifBytes = null;
                } finally {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Uri savedUri = com.bumptech.glide.ImageFileHelper.insertImage(context.getContentResolver(), values, gifBytes);
                if (savedUri == null) {
                    AppLog.warn(new StringBuilder("Save gif uri failed: ").append(savedFile.getAbsolutePath()).toString());
                    return Unit.INSTANCE;
                }
                // On success the result is the Boolean returned by adding the URI to the output
                // list.
                return Boolean.valueOf(this.output.uris.add(savedUri));
            } else if ("PDF".equals(imageFormat.name)) {
                Context context = this.context;
                // Every page is A4, which iText defines as 595 x 842 points.
                PageSize pageSize = PageSize.A4;
                ByteArrayOutputStream pdfStream = new ByteArrayOutputStream();
                Iterator iterator = CollectionsKt.getIndices(images).iterator();
                // The document and its layout root are created lazily on the first pass of the
                // loop; with no images both stay null and nothing is written.
                PdfDocument pdfDocument = null;
                RootElement<Document> rootElement = null;
                while (iterator.hasNext()) {
                    int index = ((IntIterator) iterator).nextInt();
                    // Unlike the GIF branch, progress is reported before each image is processed.
                    if (this.progress != null) {
                        this.progress.onProgressUpdate(index, images.size());
                    }
                    LocalMedia media = images.get(index);
                    Uri uri = Uri.parse(media.getPath());
                    if (pdfDocument == null || rootElement == null) {
                        WriterProperties writerProperties = new WriterProperties();
                        pdfDocument = new PdfDocument(new PdfWriter(pdfStream, writerProperties));
                        pdfDocument.setDefaultPageSize(pageSize);
                        rootElement = new Document(pdfDocument);
                    }
                    // The mime type read from the source decides how it becomes bytes that iText
                    // can embed.
                    ImageInfo imageInfo = ImageInfoReader.read(context.getContentResolver(), uri);
                    ByteArrayOutputStream imageStream = new ByteArrayOutputStream();
                    String mimeType = imageInfo.mimeType;
                    if (mimeType != null) {
                        switch (mimeType) {
                            case "image/heic":
                            case "image/heif": {
                                Bitmap decodeBitmap;
                                // From API 28 ImageDecoder reads HEIF straight from the URI; older
                                // versions decode through a file path, and any failure there
                                // leaves the bitmap null so the image gets no bytes.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), uri);
                                    decodeBitmap = ImageDecoder.decodeBitmap(source);
                                } else {
                                    try {
                                        String filePath = ImageInfoReader.getPath(context, uri);
                                        decodeBitmap = com.bumptech.glide.ImageFileHelper.decodeFile(filePath);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        decodeBitmap = null;
                                    }
                                }
                                if (decodeBitmap != null) {
                                    // HEIF is re-encoded as JPEG at the requested quality so the
                                    // PDF gets a format it can embed.
                                    decodeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, imageStream);
                                }
                                break;
                            }
                            case "image/jpeg": {
                                InputStream inputStream = null;
                                try {
                                    inputStream = context.getContentResolver().openInputStream(uri);
                                    if (inputStream != null) {
                                        // At quality 100 the original JPEG bytes are copied
                                        // unchanged, avoiding a lossy re-encode; any lower quality
                                        // decodes and recompresses.
                                        if (quality == 100) {
                                            if (Build.VERSION.SDK_INT >= 29) {
                                                // FileUtils.copy needs API 29; older versions use a
                                                // manual 8 KB copy loop.
                                                FileUtils.copy(inputStream, imageStream);
                                            } else {
                                                byte[] buffer = new byte[8192];
                                                while (true) {
                                                    int read = inputStream.read(buffer);
                                                    if (read <= 0) {
                                                        break;
                                                    }
                                                    imageStream.write(buffer, 0, read);
                                                }
                                            }
                                        } else {
                                            BitmapFactory.decodeStream(inputStream).compress(Bitmap.CompressFormat.JPEG, quality, imageStream);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    if (inputStream != null) {
                                        AppUtils.closeQuietly(inputStream);
                                    }
                                }
                                break;
                            }
                            case "image/webp":
                            case "image/png": {
                                InputStream inputStream = null;
                                try {
                                    inputStream = context.getContentResolver().openInputStream(uri);
                                    if (inputStream != null) {
                                        // PNG and WebP may carry transparency, so they are drawn
                                        // over the background colour before the JPEG encode, which
                                        // keeps no alpha.
                                        Bitmap decoded = BitmapFactory.decodeStream(inputStream);
                                        Bitmap filled = Bitmap.createBitmap(decoded.getWidth(), decoded.getHeight(), Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(filled);
                                        canvas.drawColor(backgroundColor);
                                        canvas.drawBitmap(decoded, (Rect) null, new Rect(0, 0, decoded.getWidth(), decoded.getHeight()), null);
                                        filled.compress(Bitmap.CompressFormat.JPEG, quality, imageStream);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    if (inputStream != null) {
                                        AppUtils.closeQuietly(inputStream);
                                    }
                                }
                                break;
                            }
                            // Any other mime type is only logged and leaves the stream empty, so
                            // no page is made for it.
                            default:
                                AppLog.warn("Unknown image mimetype: " + imageInfo.mimeType);
                                break;
                        }
                    } else {
                        AppLog.warn("Unknown image mimetype: " + imageInfo.mimeType);
                    }
                    byte[] imageBytes = null;
                    // An empty stream means conversion failed, and the image is skipped below.
                    if (imageStream.size() > 0) {
                        imageBytes = imageStream.toByteArray();
                    }
                    if (imageBytes != null) {
                        ImageData imageData = ImageDataFactory.create(imageBytes);
                        // Pages are added only for images with bytes, so the page count can be
                        // lower than the image count.
                        pdfDocument.addNewPage(pageSize);
                        Image image = new Image(imageData);
                        // A 20 pt margin on every side leaves a 555 x 802 box on A4.
                        float maxWidth = pageSize.getWidth() - 40;
                        float maxHeight = pageSize.getHeight() - 40;
                        image.scaleToFit(maxWidth, maxHeight);
                        // scaleToFit keeps the aspect ratio. Example: a 1110 x 832 image scales by
                        // one half to 555 x 416, giving left = 0 + 20 = 20 and bottom = (802 -
                        // 416) / 2 + 20 = 213.
                        float imageScaledWidth = image.getImageScaledWidth();
                        float imageScaledHeight = image.getImageScaledHeight();
                        // centre the image inside a 20pt margin
                        float left = (maxWidth - imageScaledWidth) / 2 + 20;
                        float bottom = (maxHeight - imageScaledHeight) / 2 + 20;
                        // setFixedPosition takes a 1-based page number: the page just added is the
                        // last one, even when an earlier image got no page.
                        image.setFixedPosition(pdfDocument.getNumberOfPages(), left, bottom);
                        AppLog.debug("position left= " + left + ", bottom= " + bottom);
                        AppLog.debug("bound h= " + (left + imageScaledWidth) + ", v= " + imageScaledHeight + ", page size:(" + pageSize.getWidth() + "," + pageSize.getHeight() + ")");
                        // Thanks to the fixed position, the image is drawn on that page at those
                        // coordinates rather than flowing after the previous element.
                        rootElement.add(image);
                    } else {
                        AppLog.error("addImage failed: get bytearray from image uri failed.");
                        AppLog.warn("Convert: pdf add image failed, image index = " + index);
                    }
                }
                // Closing flushes the rest of the PDF into pdfStream, so it must precede the size
                // check below; a close error is only printed.
                if (pdfDocument != null) {
                    try {
                        pdfDocument.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Uri uri = null;
                // An empty stream, from no images or a failed close, logs an error and the branch
                // returns null.
                if (pdfStream.size() > 0) {
                    byte[] byteArray = pdfStream.toByteArray();
                    // The PDF goes to the Downloads folder with its exact byte length.
                    ContentValues values = MediaStoreHelper.downloadValues(MediaStoreHelper.getDirPath(PublicFolder.DOWNLOADS), fileName, "application/pdf", byteArray.length);
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri insert = contentResolver.insert(MediaStoreHelper.downloadsUri, values);
                    if (insert != null) {
                        OutputStream outputStream = null;
                        try {
                            outputStream = contentResolver.openOutputStream(insert);
                            if (outputStream != null) {
                                outputStream.write(byteArray);
                                // From API 29 the entry is inserted as pending, and clearing
                                // is_pending after the write makes it visible to other apps.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    values.put("is_pending", Boolean.FALSE);
                                    contentResolver.update(insert, values, null, null);
                                }
                                uri = insert;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed write deletes the inserted row so no empty entry remains,
                            // and uri stays null.
                            contentResolver.delete(insert, null, null);
                        } finally {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    AppLog.error("convert to pdf failed, output stream size is zero. ");
                }
                // The branch returns null when nothing was stored, otherwise the Boolean result of
                // adding the URI.
                if (uri == null) {
                    return null;
                }
                return this.output.uris.add(uri);
            } else {
                // Every other format name handles images one at a time, storing each as soon as it
                // is encoded.
                ContentResolver contentResolver = this.context.getContentResolver();
                Iterator iterator = CollectionsKt.getIndices(images).iterator();
                while (iterator.hasNext()) {
                    int index = ((IntIterator) iterator).nextInt();
                    if (this.progress != null) {
                        this.progress.onProgressUpdate(index, images.size());
                    }
                    LocalMedia media = images.get(index);
                    Uri uri = Uri.parse(media.getPath());
                    ImageInfo imageInfo = ImageInfoReader.read(contentResolver, uri);
                    // The full bitmap is decoded with no orientation handling, and its size
                    // becomes the stored width and height.
                    InputStream sourceStream = contentResolver.openInputStream(uri);
                    Bitmap decoded = BitmapFactory.decodeStream(sourceStream);
                    AppUtils.closeQuietly(sourceStream);
                    // A source that fails to decode leaves decoded null, so this call throws and
                    // the outer catch rethrows it, ending the batch.
                    int width = decoded.getWidth();
                    int height = decoded.getHeight();
                    // Set by the second switch below; it stays empty for a name that switch does
                    // not list.
                    String mimeType = "";
                    // Only PNG and WebP sources get the requested background colour; other sources
                    // get 0, which leaves the canvas in each branch fully
                    // transparent before the image is drawn.
                    BitmapParams bitmapParams = imageInfo != null && ("image/png".equals(imageInfo.mimeType) || "image/webp".equals(imageInfo.mimeType)) ? new BitmapParams(decoded, quality, backgroundColor) : new BitmapParams(decoded, quality, 0);
                    ByteArrayOutputStream encodedStream = null;
                    String name = imageFormat.name;
                    if (name != null) {
                        // Each case is a String hash code checked again with equals, so this acts
                        // as a switch on the name; a name with no matching case leaves
                        // encodedStream null and nothing is saved for that image.
                        switch (name.hashCode()) {
                            case 65893:
                                if (name.equals("BMP")) {
                                    Bitmap sourceBitmap = bitmapParams.bitmap;
                                    // BMP keeps no alpha either, so the image is drawn onto the
                                    // background colour first, as for JPG.
                                    Bitmap bmpBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas bmpCanvas = new Canvas(bmpBitmap);
                                    bmpCanvas.drawColor(bitmapParams.backgroundColor);
                                    bmpCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
                                    ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
                                    int bmpWidth = bmpBitmap.getWidth();
                                    int bmpHeight = bmpBitmap.getHeight();
                                    // Example: a 100 x 50 bitmap gives 5000 pixels and 15000 bytes
                                    // of pixel data; a width of 101 gives rows of 303 bytes, each
                                    // padded to 304.
                                    int[] pixels = new int[bmpWidth * bmpHeight];
                                    bmpBitmap.getPixels(pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
                                    int pixelCount = bmpWidth * bmpHeight;
                                    System.out.println(pixelCount);
                                    // 24-bit BGR pixel rows, written bottom-up, each padded to a
                                    // multiple of 4 bytes
                                    byte[] pixelData = new byte[((bmpWidth * 3 + 3) & ~3) * bmpHeight];
                                    // rowEnd starts at the last pixel, and each pass takes the
                                    // pixels from rowStart + 1 to rowEnd, which is one full row
                                    // read from the bottom of the image upward.
                                    int rowEnd = pixelCount - 1;
                                    int offset = 0;
                                    while (rowEnd >= 0) {
                                        int rowStart = rowEnd - bmpWidth;
                                        int pixelIndex = rowStart + 1;
                                        while (pixelIndex <= rowEnd) {
                                            int pixel = pixels[pixelIndex];
                                            // The low byte of the ARGB int is blue, then green,
                                            // then red; the top byte, alpha, is dropped.
                                            pixelData[offset] = (byte) pixel;
                                            pixelData[offset + 1] = (byte) (pixel >> 8);
                                            pixelData[offset + 2] = (byte) (pixel >> 16);
                                            pixelIndex++;
                                            offset += 3;
                                        }
                                        // Rounding the offset up to a multiple of 4 skips the
                                        // padding bytes, which stay zero from the array
                                        // allocation.
                                        offset = (offset + 3) & ~3;
                                        rowEnd = rowStart;
                                    }
                                    // The file size counts the 54 header bytes too.
                                    int length = pixelData.length + 54;
                                    // The length is written low byte first; this array holds 14
                                    // bytes and infoHeader 40, which make up the 54 added above,
                                    // so the pixel data starts right after them.
                                    byte[] fileHeader = {66, 77, (byte) (length & 255), (byte) ((length >> 8) & 255), (byte) ((length >> 16) & 255), (byte) ((length >> 24) & 255), 0, 0, 0, 0, 54, 0, 0, 0};
                                    // Width and height are written low byte first, in the same way
                                    // as the file length.
                                    byte[] infoHeader = {40, 0, 0, 0, (byte) (bmpWidth & 255), (byte) ((bmpWidth >> 8) & 255), (byte) ((bmpWidth >> 16) & 255), (byte) ((bmpWidth >> 24) & 255), (byte) (bmpHeight & 255), (byte) ((bmpHeight >> 8) & 255), (byte) ((bmpHeight >> 16) & 255), (byte) ((bmpHeight >> 24) & 255), 1, 0, 24, 0, 0, 0, 0, 0, 0, 0, 0, 0, -32, 1, 0, 0, 2, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                                    // The output is the file header, then the info header, then
                                    // the pixel rows, in that order.
                                    byte[] bmpBytes = new byte[fileHeader.length + infoHeader.length + pixelData.length];
                                    System.arraycopy(fileHeader, 0, bmpBytes, 0, fileHeader.length);
                                    System.arraycopy(infoHeader, 0, bmpBytes, fileHeader.length, infoHeader.length);
                                    System.arraycopy(pixelData, 0, bmpBytes, fileHeader.length + infoHeader.length, pixelData.length);
                                    try {
                                        bmpStream.write(bmpBytes);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } finally {
                                        try {
                                            bmpStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    encodedStream = bmpStream;
                                }
                                break;
                            case 73665:
                                if (name.equals("JPG")) {
                                    Bitmap sourceBitmap = bitmapParams.bitmap;
                                    int jpgQuality = bitmapParams.quality;
                                    // JPEG has no alpha channel, so transparent areas take the
                                    // background colour instead of turning black.
                                    Bitmap jpgBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas jpgCanvas = new Canvas(jpgBitmap);
                                    jpgCanvas.drawColor(bitmapParams.backgroundColor);
                                    jpgCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
                                    ByteArrayOutputStream jpgStream = new ByteArrayOutputStream();
                                    // JPG is the only one of these encoders besides WEBP that uses
                                    // the requested quality.
                                    jpgBitmap.compress(Bitmap.CompressFormat.JPEG, jpgQuality, jpgStream);
                                    encodedStream = jpgStream;
                                }
                                break;
                            case 79369:
                                if (name.equals("PNG")) {
                                    int pngBackground = bitmapParams.backgroundColor;
                                    Bitmap pngBitmap = bitmapParams.bitmap;
                                    Bitmap filled = Bitmap.createBitmap(pngBitmap.getWidth(), pngBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(filled);
                                    canvas.drawColor(pngBackground);
                                    canvas.drawBitmap(pngBitmap, (Rect) null, new Rect(0, 0, pngBitmap.getWidth(), pngBitmap.getHeight()), null);
                                    ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
                                    // PNG is always written at 100, so the requested quality has
                                    // no effect on this format.
                                    filled.compress(Bitmap.CompressFormat.PNG, 100, pngStream);
                                    encodedStream = pngStream;
                                }
                                break;
                            case 2213591:
                                if (name.equals("HEIC")) {
                                    Bitmap heicBitmap = bitmapParams.bitmap;
                                    // TextUtils.isEmpty("") is always true, so this branch never runs
                                    if (!TextUtils.isEmpty("")) {
                                        ByteBuffer pixelBuffer = ByteBuffer.allocate(heicBitmap.getByteCount());
                                        heicBitmap.copyPixelsToBuffer(pixelBuffer);
                                        if (HeifNative.encodeBitmap(pixelBuffer.array(), heicBitmap.getWidth(), heicBitmap.getHeight(), "") == 0) {
                                            ByteArrayOutputStream heicStream = new ByteArrayOutputStream();
                                            InputStream heicInput = new FileInputStream("");
                                            try {
                                                try {
                                                    byte[] buffer = new byte[8192];
                                                    while (true) {
                                                        int read = heicInput.read(buffer);
                                                        if (read < 0) {
                                                            break;
                                                        }
                                                        heicStream.write(buffer, 0, read);
                                                    }
                                                } catch (Throwable th) {
                                                    CloseableKt.closeFinally(heicStream, th);
                                                    throw th;
                                                }
                                                CloseableKt.closeFinally(heicStream, null);
                                            } catch (Throwable th) {
                                                CloseableKt.closeFinally(heicInput, th);
                                                throw th;
                                            }
                                            CloseableKt.closeFinally(heicInput, null);
                                            try {
                                                heicInput.close();
                                                heicStream.close();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            encodedStream = heicStream;
                                        }
                                    }
                                }
                                break;
                            case 2660252:
                                if (name.equals("WEBP")) {
                                    Bitmap webpBitmap = bitmapParams.bitmap;
                                    int webpQuality = bitmapParams.quality;
                                    int webpBackground = bitmapParams.backgroundColor;
                                    Bitmap filled = Bitmap.createBitmap(webpBitmap.getWidth(), webpBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(filled);
                                    canvas.drawColor(webpBackground);
                                    canvas.drawBitmap(webpBitmap, (Rect) null, new Rect(0, 0, webpBitmap.getWidth(), webpBitmap.getHeight()), null);
                                    ByteArrayOutputStream webpStream = new ByteArrayOutputStream();
                                    // From API 30 a quality below 100 gives lossy WebP and 100
                                    // gives lossless; older versions use the single WEBP format
                                    // with the requested quality.
                                    if (Build.VERSION.SDK_INT >= 30) {
                                        if (webpQuality < 100) {
                                            filled.compress(Bitmap.CompressFormat.WEBP_LOSSY, webpQuality, webpStream);
                                        } else {
                                            filled.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, webpStream);
                                        }
                                    } else {
                                        filled.compress(Bitmap.CompressFormat.WEBP, webpQuality, webpStream);
                                    }
                                    encodedStream = webpStream;
                                }
                                break;
                        }
                        // The mime type is chosen separately from encoding; GIF and PDF are listed
                        // too, although those formats take the earlier branches.
                        switch (name) {
                            case "BMP":
                                mimeType = "image/bmp";
                                break;
                            case "GIF":
                                mimeType = "image/gif";
                                break;
                            case "HEIC":
                                mimeType = "image/heic";
                                break;
                            case "JPG":
                                mimeType = "image/jpeg";
                                break;
                            case "PDF":
                                mimeType = "application/pdf";
                                break;
                            case "PNG":
                                mimeType = "image/png";
                                break;
                            case "WEBP":
                                mimeType = "image/webp";
                                break;
                        }
                    }
                    // Only images that produced bytes are stored, each under the same file name
                    // and the decoded source's dimensions; a null URI from insertImage adds
                    // nothing.
                    if (encodedStream != null) {
                        String relativePath = MediaStoreHelper.getDirPath(PublicFolder.DCIM);
                        Uri savedUri = com.bumptech.glide.ImageFileHelper.insertImage(contentResolver, MediaStoreHelper.imageValues(relativePath, fileName, mimeType, width, height, 0, 0L), encodedStream.toByteArray());
                        if (savedUri != null) {
                            this.output.uris.add(savedUri);
                        }
                    }
                }
                // The result is Unit however many images were stored; callers read the outcome
                // from the output list.
                return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves invokeSuspend with its original type, and URIs
            // added before it stay in the output.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check; the method never returns normally, and its
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
