// Stand-in for Flutter's embedding, which no registry serves: the part of the Flutter host that
// MainActivity rests on. Like the real host, it creates an engine when the activity is created
// and hands it to configureFlutterEngine.
package io.flutter.embedding.android;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        Log.i("FlutterFragmentActivity", "engine created");
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
