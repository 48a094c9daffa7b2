package H0;

import I0.c_2;

import O.I_2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import d.ActivityResultCallback;
import d.d_2;

import java.util.ArrayList;

/**
 * Stand-in for Flutter's FlutterActivity (the Dart UI and engine are not in this repo): on create
 * it makes the engine and its delegate, then lets the subclass configure the engine in g. It also
 * registers activity result launchers and delivers their results.
 */
public class n_2 extends Activity {
    public m_2 B;
    private final ArrayList<d_2> launchers = new ArrayList<>();

    public final d_2 o(I_2 contract, ActivityResultCallback callback) {
        d_2 launcher = new d_2(this, contract, callback, launchers.size());
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c_2 flutterEngine = new c_2();
        B = new m_2(flutterEngine);
        g(flutterEngine);
    }

    public void g(c_2 flutterEngine) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        launchers.get(requestCode).callback.onActivityResult(resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        launchers.get(requestCode).callback.onActivityResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }
}
