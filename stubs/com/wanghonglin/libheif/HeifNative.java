// Stand-in for the libheif JNI binding (com.wanghonglin.libheif.HeifNative), which no served
// package provides. Only ImageConverter's HEIC branch calls it, and that branch never runs.
package com.wanghonglin.libheif;

public final class HeifNative {
    private HeifNative() {
    }

    /** Always fails (-1): there is no HEIF encoder here. */
    public static int encodeBitmap(byte[] rgba, int width, int height, String path) {
        return -1;
    }
}
