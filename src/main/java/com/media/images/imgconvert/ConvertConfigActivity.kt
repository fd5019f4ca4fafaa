/*
 * A screen for choosing conversion settings for images passed under "_data": a file name, one of
 * five formats shown as chips, a color and a quality. Its views are fetched through Kotlin lazy
 * delegates, so each lookup runs only on first use. initContent checks the input list, fills the
 * controls from defaultParams and then attaches listeners, with the chip-group listener last.
 */
package com.media.images.imgconvert

import com.media.images.R
import android.graphics.Color
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import base.BaseActivity
import app.convert.model.ConvertConfig
import app.convert.coroutines.ConfigViewLookup
import app.util.ToastUtils as MessageHelper
import logging.AppLog
import app.stitch.SliderChangeListener
import app.util.FileNameFilter as FilenameInputFilter
import app.util.ListenerAdapter
import app.settings.ValueFormatter
import app.convert.coroutines.ConvertConfigClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.slider.Slider

class ConvertConfigActivity : BaseActivity() {
    lateinit var outputFormats: Array<String>
    @JvmField var imageList: ArrayList<Parcelable>? = null
    private val chipGroupView by lazy { ConfigViewLookup(this, 2).invoke() as ChipGroup }
    val filenameInput by lazy { ConfigViewLookup(this, 1).invoke() as EditText }
    private val colorView by lazy { ConfigViewLookup(this, 3).invoke() as View }
    private val qualitySlider by lazy { ConfigViewLookup(this, 4).invoke() as Slider }
    @JvmField val previewView = lazy { ConfigViewLookup(this, 5).invoke() }
    private val saveButton by lazy { ConfigViewLookup(this, 0).invoke() as MaterialButton }

    /**
     * These are the starting values; initContent copies each into its view.
     */
    @JvmField val defaultParams = ConvertConfig().apply {
        filename = ""
        format = "JPG"
        color = Color.WHITE
        quality = 100
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_convert_config
    }
    override fun initContent() {
        setupToolbar()
        setTitle(R.string.convert_config_title)
        imageList = intent.getParcelableArrayListExtra("_data")
        // Both a missing extra and an empty list end the screen with a message, so later code can
        // count on imageList holding at least one item.
        if (imageList == null || imageList?.isEmpty() == true) {
            MessageHelper.show(this, R.string.convert_no_images)
            finish()
            return
        }

        filenameInput.setText(defaultParams.filename)
        filenameInput.filters = arrayOf(FilenameInputFilter())
        AppLog.debug("default select params: $defaultParams")

        outputFormats = arrayOf (
            "JPG",
            "PNG",
            "WEBP",
            "PDF",
            "GIF"
        )

        // The range 0..4 covers the five entries of outputFormats. Chip i shows outputFormats[i],
        // so a child's index in chipGroup equals its format index, which the matching loop below
        // relies on.
        for (i in 0 ..4){
            val chip = LayoutInflater.from(this)
                .inflate(R.layout.item_format_chip, null) as Chip

            if (i == FIRST_INDEX) {
                chip.isChecked = true
            }
            else {
                chip.isChecked = false
            }
            chip.text = outputFormats[i]
            chipGroup.addView(chip)
        }

        colorView.setBackgroundColor(defaultParams.color)
        colorView.setOnClickListener(ConvertConfigClickListener(this, 0))
        saveButton.setOnClickListener(ConvertConfigClickListener(this, 1))

        // check the chip that matches the default format
        if (defaultParams.format.isNotEmpty()) {
            // For the default JPG, i = 0 matches, but that chip is already checked, so nothing is
            // clicked. A default of PNG would click child 1 instead.
            for (i in outputFormats.indices) {
                if (defaultParams.format.equals(outputFormats[i], ignoreCase = true)) {
                    val chip = chipGroup.getChildAt(i) as? Chip
                    if (chip != null && !chip.isChecked) {
                        chip.performClick()
                    }
                }
            }
        }

        qualitySlider.setLabelFormatter(ValueFormatter(4))
        qualitySlider.addOnChangeListener(SliderChangeListener(this, 1))
        // The slider gets quality divided by 100, so 100 becomes 1.0.
        qualitySlider.value = defaultParams.quality / 100f

        // This is set after the default chip is chosen, so that click cannot reach this listener.
        chipGroup.setOnCheckedStateChangeListener(ListenerAdapter(11, this))
    }

    val chipGroup: ChipGroup get() = chipGroupView

    fun getDefaultParams(): ConvertConfig = defaultParams

    companion object {
        const val FIRST_INDEX = 0
    }
}
