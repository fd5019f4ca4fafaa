/*
 * Immutable value holding one promoted app: an icon resource id, a display name and a package
 * name, read back through getters.
 */
package com.belvetro.imagetojpg.ad;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {
    private final int icon;
    private final String name;
    private final String pkg;

    /**
     * Both strings are checked first, so a null name or package fails here rather than when a cell
     * is bound.
     */
    public AppInfo(int icon, String name, String pkg) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        this.icon = icon;
        this.name = name;
        this.pkg = pkg;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPkg() {
        return this.pkg;
    }
}
