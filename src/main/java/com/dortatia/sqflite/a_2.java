/*
 * Thin static wrappers over Android platform calls that need a recent API level, so callers must
 * guard them by SDK version. The ImageReader helpers form a builder chain: g creates the builder,
 * D or o caps the image queue at 4 or 7, z picks the opaque PRIVATE format and C marks buffers for
 * GPU sampling. The other helpers wait on a fence, turn off handwriting, build package-manager
 * flag objects, register a back callback, and show or crop a SurfaceControl.
 */
package com.dortatia.sqflite;

import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.HardwareBuffer;
import android.hardware.SyncFence;
import android.media.ImageReader;
import android.view.SurfaceControl;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class a_2 {
    public static void n(SyncFence syncFence) {
        // Blocks the calling thread with no timeout until the fence signals, so calling it on the
        // UI thread stalls the UI.
        syncFence.awaitForever();
    }

    public static void t(View view) {
        view.setAutoHandwritingEnabled(false);
    }

    public static PackageManager.ApplicationInfoFlags d() {
        // GET_META_DATA makes the returned ApplicationInfo carry its metaData bundle.
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static PackageManager.ResolveInfoFlags e() {
        // A value of zero asks for no extra resolve details.
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static void m() {
    }

    public static void v(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, onBackInvokedCallback);
    }

    public static ImageReader.Builder g(int width, int height) {
        return new ImageReader.Builder(width, height);
    }

    public static void D(ImageReader.Builder builder) {
        builder.setMaxImages(4);
    }

    public static void o(ImageReader.Builder builder) {
        builder.setMaxImages(7);
    }

    public static void z(ImageReader.Builder builder) {
        // PRIVATE images are opaque to the CPU and are only reachable through their buffers.
        builder.setImageFormat(ImageFormat.PRIVATE);
    }

    public static void C(ImageReader.Builder builder) {
        builder.setUsage(HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static void r(SurfaceControl.Builder builder) {
        builder.setHidden(false);
    }

    public static void s(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl, Rect rect) {
        // The crop only takes effect once the transaction is applied.
        transaction.setCrop(surfaceControl, rect);
    }
}
