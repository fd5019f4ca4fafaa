/*
 * Builds a circular ripple background: the ripple is clipped to a white oval shrunk by an inset,
 * and it is coloured from a theme attribute when that resolves, or transparent otherwise.
 */
package app.ui.drawable;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/**
 * 水波纹效果辅助类
 * <p>
 * 提供圆形水波纹背景的创建方法。
 */
public abstract class RippleDrawableFactory {
    /**
     * 创建圆形水波纹背景
     */
    public static Drawable createRippleDrawable(Context context, int insetPadding) {
        return buildRippleBackground(context, insetPadding);
    }

    /**
     * 构建带内边距的圆形水波纹背景
     *
     * @param context        上下文，用于获取颜色资源
     * @param insetDistance  内边距距离（像素）
     */
    private static Drawable buildRippleBackground(Context context, int insetDistance) {
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setColor(Color.WHITE);
        shapeDrawable.setShape(GradientDrawable.OVAL);

        // The inset shrinks the oval on every side: with an inset of 8 on a 48 by 48 view, the
        // mask is a 32 by 32 circle centred in it.
        Drawable maskSource = new InsetDrawable(shapeDrawable, insetDistance, insetDistance, insetDistance, insetDistance);

        ColorStateList fallbackColor = ColorStateList.valueOf(Color.TRANSPARENT);
        TypedValue typedValue = MaterialAttributes.resolve(context, 2130968834);
        // A resource id is preferred so that a colour state list keeps its per-state colours;
        // otherwise the raw colour value in data is used.
        ColorStateList primaryColor = typedValue != null
                ? (typedValue.resourceId != 0
                ? ContextCompat.getColorStateList(context, typedValue.resourceId)
                : ColorStateList.valueOf(typedValue.data))
                : null;

        ColorStateList finalColor = primaryColor != null ? primaryColor : fallbackColor;
        // With null content only the ripple is drawn; the mask's white fill only marks where the
        // ripple may appear.
        return new RippleDrawable(finalColor, null, maskSource);
    }

}
