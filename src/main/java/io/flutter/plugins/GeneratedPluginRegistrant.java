/*
 * The SqflitePlugin constructor registers the instance on its channel, so registerWith need not
 * keep it.
 */
package io.flutter.plugins;

import com.dortatia.sqflite.SqflitePlugin;

/** Registers the app's plugins with the engine. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(a4.c_2 flutterEngine) {
        new SqflitePlugin(flutterEngine);
    }
}
