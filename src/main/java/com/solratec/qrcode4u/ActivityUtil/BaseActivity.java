/*
 * Hosts the three-tab main screen, where a bottom bar of three layouts chooses which fragment
 * fills the frame container. A click is matched to its tab, selectTab builds a new fragment for
 * that tab, and openFragment swaps it into the container. Fragments are never reused, so every tab
 * tap creates a new instance, even a tap on the tab already shown.
 */
package com.solratec.qrcode4u.ActivityUtil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.FragmentUtil.HistoryFragment;
import com.solratec.qrcode4u.FragmentUtil.HomeFragment;
import com.solratec.qrcode4u.FragmentUtil.ScanFragment;
import com.solratec.qrcode4u.R;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private FrameLayout layoutFragment;
    private LinearLayout layoutBottom, layoutHome, layoutHistory, layoutScan;

    //region Override Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        initUI();
    }
    //endregion

    //region Init Method
    private void initUI() {

        layoutFragment = findViewById(R.id.layout_fragment);
        layoutBottom = findViewById(R.id.layout_bottom);
        layoutHome = findViewById(R.id.layout_home);
        layoutHistory = findViewById(R.id.layout_history);
        layoutScan = findViewById(R.id.layout_scan);
        // Home is opened before the listeners are attached, so the screen never appears with an
        // empty container; initUI runs in every onCreate, recreation included, so Home is swapped
        // in each time.
        selectTab(Constant.TABS.HOME);

        layoutScan.setOnClickListener(this);
        layoutHome.setOnClickListener(this);
        layoutHistory.setOnClickListener(this);
    }
    //endregion


    //region Override Method
    @Override
    public void onClick(View v) {
        // Views are compared by identity with the stored tab layouts, so a click from any other
        // view matches no branch and does nothing.
        if (v == layoutHome) {
            selectTab(Constant.TABS.HOME);
        }
        if (v == layoutHistory) {
            selectTab(Constant.TABS.HISTORY);
        }
        if (v == layoutScan) {
            selectTab(Constant.TABS.SCAN);
        }
    }
    //endregion

    //region Custom Method
    private void openFragment(Fragment fragment) {
        // A null fragment, which selectTab leaves when the tab matches none of its three cases, is
        // skipped so the current content stays.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment the container holds and adds the new one; commit
            // schedules the change rather than running it at once.
            fragmentTransaction.replace(R.id.layout_fragment, fragment);
            fragmentTransaction.commit();
        }
    }

    private void selectTab(Constant.TABS tabs) {
        Fragment fragment = null;
        if (tabs == Constant.TABS.HOME) {
            fragment = new HomeFragment();
        } else if (tabs == Constant.TABS.HISTORY) {
            fragment = new HistoryFragment();
        } else if (tabs == Constant.TABS.SCAN) {
            fragment = new ScanFragment();
        }
        openFragment(fragment);
    }
    //endregion
}
