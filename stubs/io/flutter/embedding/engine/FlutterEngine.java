// Stand-in for Flutter's engine, which no registry serves: it runs no Dart code and only keeps
// the plugins registered on it.
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private final Context context;
    private final List<Object> plugins = new ArrayList<>();

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public List<Object> getPlugins() {
        return plugins;
    }
}
