package app.pdf;

import com.media.images.R;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.belvetro.imagetojpg.test.PdfTestActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 视图查找函数类.
 * 封装了 PdfTestActivity 中按钮视图的查找逻辑，实现 Function0 接口.
 *
 * kind 为 0 时，通过 findViewById 查找并返回 MaterialButton；
 * kind 为其他值时，通过 findViewById 查找并返回 ImageView.
 */
public final class ViewFinder extends Lambda implements Function0 {

    public final int index;
    public final PdfTestActivity activity;

    /**
     * 构造函数.
     *
     * @param kind 视图类型标识 (0=MaterialButton, 其他=ImageView)
     */
    public ViewFinder(PdfTestActivity activity, int kind) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.index = kind;
        this.activity = activity;
    }

    /**
     * Each call performs a fresh lookup. The result is null when the current layout has no view
     * with that id.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                // R.id.compatButton
                return (MaterialButton) activity.findViewById(R.id.compatButton);
            }
            default: {
                // R.id.previewFullButton
                return (ImageView) activity.findViewById(R.id.previewFullButton);
            }
        }
    }
}
