/*
 * Adapts Glide to the picture selector's ImageEngine, and every load first asks the helper whether
 * the context is valid before building a request. It also acts as an ObjectFactory that hands out
 * fresh lists. The companion turns picked images into stitch items with crop rectangles and opens
 * the stitch screen with a list. runConversion runs an image conversion off the main thread, and
 * kind only changes how clearList treats its target.
 */
package app.imageload

import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity as ActivityHost
import app.convert.coroutines.ConvertProgressListener
import app.convert.coroutines.ImageConverter
import app.convert.model.ConvertOutput
import app.convert.model.ConvertRequest
import app.movie.StitchItem
import app.movie.StitchMode
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.media.images.features.stitch.movie.MovieStitch2Activity
import com.media.images.imgconvert.ConvertResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ImageItem
import pool.ObjectFactory
import java.util.ArrayList

// kind selects which behaviour the shared methods use. (The library copies once merged in here,
// calendar styles, view models, Glide lifecycles, loggers and MP3 header checks, had no callers
// and are gone.)
open class MediaImageEngine(@JvmField val kind: Int) : ObjectFactory, ImageEngine {

    companion object {
        @JvmStatic
        fun buildItems(grid: Int, model: Boolean, items: ArrayList<*>): ArrayList<StitchItem?> {
            val out: ArrayList<StitchItem?> = ArrayList<StitchItem?>()
            // grid is a percentage: grid 30 gives smallRatio 0.3 and smallTop 0.7, so the rect
            // keeps the lowest 30% of the image height (top 0.7 to bottom 1).
            val smallRatio = grid / 100f
            val smallTop = 1.0f - smallRatio
            val n: Int = items.size
            for (i in 0 until n) {
                // Every element must be an ImageItem, or the cast throws ClassCastException.
                val imageItem: ImageItem = items[i] as ImageItem
                val widthSize = imageItem.size()
                val heightSize = imageItem.size()
                val rect = RectF(0f, 0f, 1f, 1f)
                val stitchItem = StitchItem(imageItem, widthSize.width, heightSize.height, rect)
                // When model is true, the first image keeps its full height (top 0). Every other
                // image, and the first one when model is false, shows only its bottom strip.
                if (i == 0 && model) {
                    rect.top = 0f
                } else {
                    rect.top = smallTop
                }
                out.add(stitchItem)
            }
            return out
        }

        @JvmStatic
        fun startStitchActivity(host: ActivityHost, images: ArrayList<*>, mode: StitchMode) {
            val intent = Intent(host, MovieStitch2Activity::class.java)
            // An ArrayList matches the Serializable overload, so its elements must be serializable
            // for the intent to be delivered.
            intent.putExtra("_data_list", images)
            intent.putExtra("_mode", mode.id)
            host.startActivity(intent)
        }
    }

    suspend fun runConversion(
        activity: ConvertResultActivity,
        request: ConvertRequest,
        progressListener: ConvertProgressListener
    ): ConvertOutput {
        val output = ConvertOutput()
        // This function suspends until the converter returns on the IO dispatcher, so the output
        // is returned only after the conversion finishes.
        withContext(Dispatchers.IO) {
            ImageConverter(request, activity, progressListener, output)()
        }
        return output
    }

    override fun create(): Any {
        // Each call returns a new, empty list.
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
        // The request is skipped when the helper rejects the context; after that, a null imageView
        // fails at the !! below.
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
        // The decode size is forced to the given long-image dimensions instead of the view's
        // measured size.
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
        // The request targets 180x180, and sizeMultiplier 0.5 halves that to about 90x90. The crop
        // runs before the 8 px corner rounding, so the corners are rounded on the cropped square.
        Glide.with(context!!)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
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
        // Grid cells load at 200x200 and are center-cropped, and the placeholder shows until the
        // image arrives.
        Glide.with(context!!)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
            .into(imageView!!)
    }

    override fun resumeRequests(context: Context?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // This resumes the requests of the Glide manager tied to this context, which undoes
        // pauseRequests.
        Glide.with(context!!).resumeRequests()
    }

    override fun pauseRequests(context: Context?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context!!).pauseRequests()
    }

    fun clearList(target: Any?) {
        // With kind 8 the target is left as is; for any other kind it must be a MutableList, or
        // the cast throws ClassCastException.
        when (kind) {
            8 -> {
            }
            else -> (target as MutableList<*>).clear()
        }
    }
}
