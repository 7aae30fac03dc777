// Stand-in for the registrant that the Flutter tool generates from the app's plugin list. That
// list is the tool's output and is not known here, so this registrant registers no plugin.
package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine) {
        Log.i("GeneratedPluginRegistrant", "registered " + flutterEngine.getPlugins().size() + " plugins");
    }
}
