/*
 * A launch screen that starts the ads SDK and, on Android 6.0 and later, asks for storage and
 * camera permissions before opening BaseActivity. If the permissions are already held, or on older
 * versions, a Handler opens BaseActivity after one second. After a permission prompt,
 * onRequestPermissionsResult opens it right away once the permissions are granted. onStop finishes
 * this screen so it leaves the back stack, and onDestroy cancels a launch still pending.
 */
package com.solratec.qrcode4u.ActivityUtil;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.R;
import com.solratec.qrcode4u.Utility.Utility;

public class Splash extends AppCompatActivity {

    /**
     * Delay in milliseconds before the runnable opens BaseActivity.
     */
    private static final long SPLASH_DISPLAY_LENGTH = 1000;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initUI();
    }

    private void initUI() {
        MobileAds.initialize(this, Constant.Credentials.ADMOB_APP_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only write-storage and camera are checked, although read-storage is requested too;
            // if either is missing, the prompt goes out and no delayed launch is scheduled.
            if ( !( checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) ) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, Constant.RequestCode.PERMISSION_REQUEST_CODE);
            } else {
                handler = new Handler();
                handler.postDelayed(runnable, SPLASH_DISPLAY_LENGTH);
            }

        } else {
            // Below Android 6.0, permissions are granted at install time, so the launch is
            // scheduled without a check.
            handler = new Handler();
            handler.postDelayed(runnable, SPLASH_DISPLAY_LENGTH);
        }



    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent( getApplicationContext(), BaseActivity.class ));
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.RequestCode.PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Rechecks the current permission state instead of reading grantResults; if either
                // permission is still missing, a toast shows and the splash stays without
                // launching.
                if ( !( checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) ) {
                    Utility.Toaster(getApplicationContext(), Utility.getStringFromRes(this, R.string.permission), Toast.LENGTH_SHORT);
                    return;
                }
            }
            startActivity(new Intent(this, BaseActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is set only when a delayed launch was scheduled, so it is null after a
        // permission prompt; removing the runnable stops BaseActivity from opening once the splash
        // is gone.
        if ( handler != null ) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
