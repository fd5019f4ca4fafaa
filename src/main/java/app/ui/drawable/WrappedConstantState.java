/*
 * Holds a wrapped drawable's shared state. Copying it gives the inner ThemedDrawable a new
 * instance from that drawable's own constant state, and newDrawable wraps such a copy, so each
 * WrappedDrawable owns a separate inner drawable.
 */
package app.ui.drawable;

import android.graphics.drawable.Drawable;

import themed.ThemedDrawable;

public final class WrappedConstantState extends Drawable.ConstantState {
    public ThemedDrawable drawable;
    public boolean mutated;

    // 复制状态时为内部 drawable 创建新的实例
    public WrappedConstantState(WrappedConstantState state) {
        this.drawable = (ThemedDrawable) state.drawable.constantState.newDrawable();
        this.mutated = state.mutated;
    }

    @Override public final Drawable newDrawable() {
        return new WrappedDrawable(new WrappedConstantState(this));
    }

    @Override public final int getChangingConfigurations() {
        return 0;
    }

    public WrappedConstantState() {}
}
