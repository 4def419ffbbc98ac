/*
 * Shows the wallpaper layout with a loading dialog, then runs a ScreenLoader on a one-thread
 * executor, passing it the dialog and a main-looper handler. It registers itself in
 * GameView.currentActivity, which makes it one of the screens for which GameView.onRestart may
 * start its timer. Once camera permission under request 100 is granted, it opens VideoView.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import base.ScreenLoader;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import base.BaseContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import loader.AdLoader;

public class HomeActivity extends BaseContext {

    public int pageIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_layout);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());

        // The dialog is not kept in a field; only the ScreenLoader below receives it.
        AdLoader dlg = new AdLoader(this);
        dlg.setup();
        dlg.setTitle(getString(R.string.please_wait));
        dlg.setMessage(getString(R.string.load_data));
        dlg.build();
        dlg.style = 2;
        dlg.dimAmount = 0.5f;

        if (!dlg.isShowing()) {
            dlg.show();
        }

        // Mode 2 loader; the handler lets work from the executor thread reach the UI thread, and
        // shutdown ends the thread once the task finishes.
        executor.execute(new ScreenLoader(this, mainHandler, dlg, 2));
        executor.shutdown();

        GameView.currentActivity = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denial only shows the camera-permission toast.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, VideoView.class));
            } else {
                String text = getString(R.string.camera_permission);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
