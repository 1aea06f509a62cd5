package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import a4.c_2;

/**
 * Stand-in for Flutter's FlutterActivity (the engine is not on this machine): makes the engine,
 * lets the app configure it, shows a plain View and cleans the engine up when destroyed.
 */
public class h_2 extends Activity {
    private c_2 engine;

    public c_2 getFlutterEngine() {
        return engine;
    }

    /** Registers the app's generated plugins, as Flutter does. */
    public void configureFlutterEngine(c_2 flutterEngine) {
        try {
            // A registrant that is missing or fails is skipped silently here, where Flutter logs
            // an error.
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant").getMethod("registerWith", c_2.class).invoke(null, flutterEngine);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    public void cleanUpFlutterEngine(c_2 flutterEngine) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        engine = new c_2(this);
        configureFlutterEngine(engine);
        setContentView(new View(this));
    }

    @Override
    protected void onDestroy() {
        cleanUpFlutterEngine(engine);
        super.onDestroy();
    }
}
