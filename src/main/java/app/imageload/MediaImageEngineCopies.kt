// The parts of MediaImageEngine that copy library internals (Material's calendar item style, Glide's
// lifecycle and request-manager tree, a view-model factory, a logger factory, media detection) and
// that nothing reaches, moved here as they stood. Like the other library copies, this file stays
// out of the build (pom.xml's excluded.sources).
package app.imageload

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Rect
import android.text.Spannable
import androidx.fragment.app.X_2
import androidx.fragment.app.a0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.carousel.CarouselStrategy
import com.bumptech.glide.RequestManager
import com.bumptech.glide.c_2
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.google.android.material.R
import compat.ActivityHost
import compat.ConfigChangeListener
import conversion.ConvertOutput
import conversion.ConvertRequest
import gallery.ImageItem
import host.ComponentHost
import media.MediaDetector
import media.MediaType
import org.slf4j.ILoggerFactory
import app.logging.Logger
import pdf.PdfRequestManager
import shape.ShapeAppearanceFactory
import silentlog.SilentLogger
import transform.BitmapTransform
import transform.ImageTransform
import viewmodel.DefaultViewModel
// kind selects which behaviour the shared methods use.
open class MediaImageEngine(@JvmField val kind: Int) : ViewModelProvider.Factory, ObjectFactory, ImageEngine,
    Lifecycle, com.bumptech.glide.manager.f, RequestManagerTreeNode, ConfigChangeListener, MediaDetector,
    ILoggerFactory {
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

            intent.putExtra("_mode", mode.value)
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

            .m()
            .w()
            .D(BitmapTransform(), ImageTransform())
            .p()
            .c()
            .p()
        Glide.with(context!!).t()
        Glide.with(context!!).s()
    }

    fun shouldReplaceSpan(closeableReference: Spannable): Boolean {
        return false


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

