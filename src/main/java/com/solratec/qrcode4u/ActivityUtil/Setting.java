/*
 * A settings screen with vibration and sound switches, rate and share links, and a banner ad.
 * initUI sets each switch from the record Management returns for a SettingObject query. Only then
 * does it attach listeners, and from that point onCheckedChanged saves a SettingObject on every
 * toggle.
 */
package com.solratec.qrcode4u.ActivityUtil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.ManagementUtil.Management;
import com.solratec.qrcode4u.ObjectUtil.SettingObject;
import com.solratec.qrcode4u.R;
import com.solratec.qrcode4u.TextviewUtil.EnsoRegularTextview;
import com.solratec.qrcode4u.Utility.Utility;

public class Setting extends AppCompatActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

    private ImageView imageBack;
    private TextView txtMenu;
    private EnsoRegularTextview txtRate,txtShare;
    private Switch switchVibration,switchSound;
    private Management management;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initUI();
        initAD();
    }

    private void initUI() {
        management = new Management(this);
        imageBack = findViewById(R.id.image_back); imageBack.setVisibility(View.VISIBLE);imageBack.setImageResource(R.drawable.ic_back);
        txtMenu = findViewById(R.id.txt_menu);txtMenu.setText(Utility.getStringFromRes(this, R.string.setting));
        switchVibration = findViewById(R.id.switch_vibration);
        switchSound = findViewById(R.id.switch_sound);
        txtShare = findViewById(R.id.txt_share);
        txtRate = findViewById(R.id.txt_rate);
        // The two-argument SettingObject selects which record to read: (true,false) for the
        // vibration switch and (false,true) for the sound switch; isCondition supplies the stored
        // state.
        switchVibration.setChecked(management.getSetting(new SettingObject(true,false)).isCondition());
        switchSound.setChecked(management.getSetting(new SettingObject(false,true)).isCondition());

        // Listeners are attached after setChecked, so setting the loaded states does not fire
        // onCheckedChanged and write them straight back.
        txtShare.setOnClickListener(this);
        txtRate.setOnClickListener(this);
        imageBack.setOnClickListener(this);
        switchSound.setOnCheckedChangeListener(this);
        switchVibration.setOnCheckedChangeListener(this);
    }

    private void initAD() {
        AdView mAdView = findViewById(R.id.adView);
        // Each ad request names the test device ID from Constant.Credentials.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID).build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        if ( v == txtRate ) {
            Utility.rateApp(this);
        }
        if ( v == txtShare ) {
            Utility.shareApp(this);
        }
        if ( v == imageBack ) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The first two flags pick the setting as in initUI. The switch state goes in the fourth
        // argument for vibration and in the third for sound, with the other left false.
        if ( buttonView == switchVibration ) {
            if (isChecked) management.saveSettings( new SettingObject( true, false, false, true) );
            else management.saveSettings( new SettingObject( true, false, false, false ) );
        }
        if ( buttonView == switchSound ) {
            if (isChecked) management.saveSettings( new SettingObject( false, true, true, false) );
            else management.saveSettings( new SettingObject( false, true, false, false) );
        }
    }
}
