/*
 * Shows a full-width dialog pinned to the bottom that pages through the fragments in
 * HomeFragment.fragmentArrayList under a page indicator. onCreateView inflates the layout and
 * removes the title and background; onActivityCreated, which runs later, sizes the window,
 * registers the dialog as Constant's dialog callback and sets up the pager. It closes from its
 * close icon, from the back key, or when other code calls cancelDialog through that callback.
 */
package com.solratec.qrcode4u;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.solratec.qrcode4u.AdapterUtil.QrCodePagerAdapter;
import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.FragmentUtil.HomeFragment;
import com.solratec.qrcode4u.InterfaceUtil.DialogCallback;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

public class CustomDailog extends DialogFragment implements DialogCallback {
    private View view;
    private QrCodePagerAdapter qrCodePagerAdapter;

    //region Override Method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.qr_code_bottom_sheet_layout, container);
        // requestFeature must be called before the dialog's content is added, which is why it runs
        // here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(true);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Registering in Constant lets code outside the dialog close it through cancelDialog.
        Constant.setDialogCallback(this);
        // The width is the full screen width in pixels and the height wraps the content.
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        ExtensiblePageIndicator pageIndicator = view.findViewById(R.id.flexibleIndicator);
        ViewPager viewPager = view.findViewById(R.id.view_pager_qr_code);
        // The adapter takes HomeFragment's static list, so that list must be filled before the
        // dialog opens; the child fragment manager ties the pages to this dialog.
        qrCodePagerAdapter = new QrCodePagerAdapter(getChildFragmentManager(), HomeFragment.fragmentArrayList);
        viewPager.setAdapter(qrCodePagerAdapter);
        pageIndicator.initViewPager(viewPager);

        // All three callbacks are empty, so page changes do nothing beyond the indicator's own
        // tracking.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        view.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    //endregion

    //region Interface Method
    @Override
    public void cancelDialog() {
        dismiss();
    }
    //endregion

}
