package app.imageload

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.RectF
import android.text.Spannable
import android.widget.ImageView
import androidx.fragment.app.X_2
import androidx.fragment.app.a0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.carousel.CarouselStrategy
import app.convert.coroutines.ConvertProgressListener
import app.convert.coroutines.ImageConverter
import app.movie.StitchItem
import app.movie.StitchMode
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.c_2
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.google.android.material.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.media.images.features.stitch.movie.MovieStitch2Activity
import com.media.images.imgconvert.ConvertResultActivity
import compat.ActivityHost
import compat.ConfigChangeListener
import conversion.ConvertOutput
import conversion.ConvertRequest
import gallery.ImageItem
import host.ComponentHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaDetector
import media.MediaType
import org.slf4j.ILoggerFactory
import app.logging.Logger
import pdf.PdfRequestManager
import pool.ObjectFactory
import shape.ShapeAppearanceFactory
import silentlog.SilentLogger
import transform.BitmapTransform
import transform.ImageTransform
import viewmodel.DefaultViewModel
import java.util.ArrayList

// kind selects which behaviour the shared methods use.
open class MediaImageEngine(@JvmField val kind: Int) : ViewModelProvider.Factory, ObjectFactory, ImageEngine,
    Lifecycle, com.bumptech.glide.manager.f, RequestManagerTreeNode, ConfigChangeListener, MediaDetector,
    ILoggerFactory {

    companion object {
        @JvmStatic
        fun fromStyle(context: Context, styleResId: Int): MediaImageEngine {
            c_2.e("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            val styledAttributes: TypedArray =
                context.obtainStyledAttributes(
                    styleResId,
                    R.styleable.CalendarItemStyle
                )
            // An inset attribute that is not set falls back to 0.
            val insetLeft: Int = styledAttributes.getDimensionPixelOffset(
                R.styleable.CalendarItemStyle_android_insetLeft, 0
            )
            val insetRight: Int = styledAttributes.getDimensionPixelOffset(
                R.styleable.CalendarItemStyle_android_insetRight, 0
            )
            val insetTop: Int = styledAttributes.getDimensionPixelOffset(
                R.styleable.CalendarItemStyle_android_insetTop, 0
            )
            val insetBottom: Int = styledAttributes.getDimensionPixelOffset(
                R.styleable.CalendarItemStyle_android_insetBottom, 0
            )
            // Rect takes left, top, right, bottom, which is not the order the insets are read in
            // above.
            val insets = Rect(insetLeft, insetTop, insetRight, insetBottom)
            val itemFillColor: ColorStateList? = c_2.C(
                context, styledAttributes, R.styleable.CalendarItemStyle_itemFillColor
            )
            val itemTextColor: ColorStateList? = c_2.C(
                context, styledAttributes, R.styleable.CalendarItemStyle_itemTextColor
            )
            val itemStrokeColor: ColorStateList? = c_2.C(
                context, styledAttributes, R.styleable.CalendarItemStyle_itemStrokeColor
            )
            val itemStrokeWidth: Int =
                styledAttributes.getDimensionPixelSize(
                    R.styleable.CalendarItemStyle_itemStrokeWidth, 0
                )
            val shapeAppearanceModel: ShapeAppearanceFactory =
                ShapeAppearanceFactory
                    .builder(
                        context,
                        styledAttributes.getResourceId(
                            R.styleable.CalendarItemStyle_itemShapeAppearance, 0
                        ),
                        styledAttributes.getResourceId(
                            R.styleable.CalendarItemStyle_itemShapeAppearanceOverlay, 0
                        )
                    )
                    .build()
            // Every attribute is read before this call, because the TypedArray must not be used
            // after it is recycled.
            styledAttributes.recycle()
            return MediaImageEngine(
                itemFillColor,
                itemTextColor,
                itemStrokeColor,
                itemStrokeWidth,
                shapeAppearanceModel,
                insets
            )
        }

        @JvmStatic
        fun buildItems(grid: Int, model: Boolean, items: ArrayList<*>): ArrayList<StitchItem?> {
            val out: ArrayList<StitchItem?> = ArrayList<StitchItem?>()
            // grid is read as a percentage. For example, grid 30 gives smallRatio 0.3 and a rect
            // top of 0.7.
            val smallRatio = grid / 100f
            val smallW = 1.0f - smallRatio
            val n: Int = items.size
            for (i in 0 until n) {
                // Every element must be an ImageItem or the cast throws. An empty list gives an
                // empty result.
                val imageItem: ImageItem = items[i] as ImageItem
                val sw = imageItem.size()
                val bottom = imageItem.size()
                val rect = RectF(0f, 0f, 1f, 1f)
                val it = StitchItem(imageItem, sw.width, bottom.height, rect)
                // Only the first item keeps the full rect from top 0, and only when model is true.
                if (i == 0 && model) {
                    rect.top = 0f
                } else {
                    rect.top = smallW
                }
                out.add(it)
            }
            return out
        }

        @JvmStatic
        fun startStitchActivity(contxt: ActivityHost, rez: ArrayList<*>, mode: StitchMode) {
            val intent = Intent(contxt, MovieStitch2Activity::class.java)
            // The ArrayList goes in as a Serializable extra, so its elements must be serializable
            // when the Intent is sent. The mode travels as its value, not as the StitchMode
            // itself.
            intent.putExtra("_data_list", rez)
            intent.putExtra("_mode", mode.value)
            contxt.startActivity(intent)
        }
    }

    // Style values other than the insets are not kept.
    constructor(
        itemFillColor: ColorStateList?,
        itemTextColor: ColorStateList?,
        itemStrokeColor: ColorStateList?,
        itemStrokeWidth: Int,
        shapeAppearanceModel: ShapeAppearanceFactory,
        insets: Rect
    ) : this(25) {
        c_2.f(insets.left)
        c_2.f(insets.top)
        c_2.f(insets.right)
        c_2.f(insets.bottom)
    }

    suspend fun runConversion(
        activity: ConvertResultActivity,
        request: ConvertRequest,
        progressListener: ConvertProgressListener
    ): ConvertOutput {
        val output = ConvertOutput()
        // The same output instance given to ImageConverter is returned once the IO block
        // completes.
        withContext(Dispatchers.IO) {
            ImageConverter(request, activity, progressListener, output)()
        }
        return output
    }

    constructor(host: ComponentHost, factory: X_2) : this(23)

    constructor(
        glideUrlProvider: CarouselStrategy,
        downHandlerProvider: CarouselStrategy
    ) : this(11) {
        if (!(0.0f <= 0.0f)) {
            throw IllegalArgumentException()
        }
    }


    private fun ignore(input: Any?) {
    }

    /**
     * Listeners are not stored. Each one gets j() at once, and g has nothing to remove.
     */
    override fun f(listener: LifecycleListener) {
        listener.j()
    }

    override fun g(listener: LifecycleListener) {
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        packageMgr: PackageManager,
        packageName: String,
    ): Array<Signature>? {
        // Throws NameNotFoundException when no installed package has this name. The returned
        // signatures may be null.
        val packageInfo = packageMgr.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return packageInfo.signatures
    }

    fun buildRequestManager(
        glide: Glide,
        lifecycle: Lifecycle,
        requestManagerTreeNode: RequestManagerTreeNode,
        context: Context
    ): RequestManager {
        // Only kind 15 gets a PdfRequestManager; every other kind gets a plain RequestManager.
        return when (kind) {
            15 -> {
                PdfRequestManager(
                    glide,
                    lifecycle,
                    requestManagerTreeNode,
                    context)
            }
            else -> {
                RequestManager(glide, lifecycle, requestManagerTreeNode, context)
            }
        }
    }

    override fun getLogger(name: String): Logger {
        // Every name shares the one SilentLogger instance.
        return SilentLogger.INSTANCE
    }

    /**
     * modelClass is not consulted. If T does not match the returned object, the cast fails at the
     * caller.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            7 -> a0_2(true) as T
            else -> DefaultViewModel() as T
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when (kind) {
            // extras are ignored, and both branches delegate to the one-argument create.
            7 -> create(modelClass)
            else -> create(modelClass)
        }
    }

    // Number of header bytes read by detectMediaType.
    override fun headerSize(): Int {
        return 3
    }

    /**
     * Each call returns a new empty list.
     */
    override fun create(): Any {
        return ArrayList<Any?>()
    }

    /**
     * Loads an image into a ImageView for preview
     *
     * @param context
     * @param url
     * @param imageView
     */
    override fun loadImage(
        context: Context?,
        url: String?,
        imageView: ImageView?
    ) {
        // assertValidRequest only checks the context, so a null imageView still throws at into.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context!!)
            .load(url)
            .into(imageView!!)
    }

    /**
     * Loads an image into a ImageView
     *
     * @param context
     * @param url
     * @param imageView
     * @param longImageWidth
     * @param longImageHeight
     */
    override fun loadImage(
        context: Context?,
        imageView: ImageView?,
        url: String?,
        longImageWidth: Int,
        longImageHeight: Int
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Forces the decoded size to longImageWidth by longImageHeight.
        Glide.with(context!!).load(url).override(longImageWidth, longImageHeight).into(imageView!!)
    }

    /**
     * Loads an image into a ImageView
     *
     * @param context
     * @param url
     * @param imageView
     */
    override fun loadAlbumCover(
        context: Context?,
        url: String?,
        imageView: ImageView?
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Album covers are always requested at a fixed 180 by 180.
        Glide.with(context!!)
            .m()
            .load(url)
            .override(180, 180)
            .w()
            .D(BitmapTransform(), ImageTransform())
            .p()
            .into(imageView!!)
    }

    /**
     * Loads an image into a ImageView
     *
     * @param context
     * @param url
     * @param imageView
     */
    override fun loadGridImage(
        context: Context?,
        url: String?,
        imageView: ImageView?
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Grid thumbnails are always requested at a fixed 200 by 200.
        Glide.with(context!!)
            .load(url)
            .override(200, 200)
            .c()
            .p()
            .into(imageView!!)
    }

    override fun resumeRequests(context: Context?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context!!).t()
    }

    override fun pauseRequests(context: Context?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context!!).s()
    }

    fun shouldReplaceSpan(closeableReference: Spannable): Boolean {
        return false
    }

    fun clearList(target: Any?) {
        // Kind 8 leaves the target as it is. Every other kind needs a MutableList, and a null or
        // any other type throws.
        when (kind) {
            8 -> {
            }
            else -> (target as MutableList<*>).clear()
        }
    }


    override fun detectMediaType(header: ByteArray?): MediaType {
        // Needs at least headerSize() bytes, so a null header or one shorter than three bytes
        // throws. For example, FF FB 90 has the sync bits set, version 3, layer 1 and bitrate
        // index 9, so it is Mp3.
        if (header!![0] == 0xFF.toByte()) {
            // Together with the 0xFF first byte, the top three bits of the second byte must be
            // set, which makes the 11-bit frame sync.
            if (header[1].toInt() and 0xE0 == 0xE0) {
                // version 不保留
                if (header[1].toInt() shr 3 and 0x03 == 0x01)
                    return MediaType.Unknown
                // layer 不保留
                if (header[1].toInt() shr 1 and 0x03 == 0x00)
                    return MediaType.Unknown
                // 比特率索引 1111 无效
                if ((header[2].toInt() and 0xFF) shr 4 == 0x0F)
                    return MediaType.Unknown
                return MediaType.Mp3
            }
            return MediaType.Unknown
        }

        return MediaType.Unknown
    }

}
