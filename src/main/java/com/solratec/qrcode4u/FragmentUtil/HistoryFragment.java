/*
 * Shows the stored history QR entries as a one-column list. The list is loaded from the Management
 * database helper when the view is built, and an EmptyState placeholder row is shown when nothing
 * is stored. The adapter callbacks work on the same qrObjectArrayList that backs the rows.
 * Selecting an entry maps its type to a generator activity and starts it with the entry and the
 * history flags, and deleting removes the stored picture, the record and the row. Sharing first
 * copies the picture to external storage when needed, then passes that path to the share helper.
 */
package com.solratec.qrcode4u.FragmentUtil;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solratec.qrcode4u.ActivityUtil.CreateBankQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateCalendarQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateMeCardQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateUniversalQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateVCardQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateWifiQrCode;
import com.solratec.qrcode4u.ActivityUtil.Setting;
import com.solratec.qrcode4u.AdapterUtil.BookmarkQrAdapter;
import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.ManagementUtil.Management;
import com.solratec.qrcode4u.ObjectUtil.EmptyState;
import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.R;
import com.solratec.qrcode4u.Utility.Utility;

import java.util.ArrayList;

public class HistoryFragment extends Fragment implements View.OnClickListener {

    private ImageView imageBack, imageAdd;
    private TextView txtMenu;
    private RecyclerView recyclerViewHome;
    private GridLayoutManager gridLayoutManager;
    private BookmarkQrAdapter bookmarkQrAdapter;
    /**
     * Backing list shared with the adapter; it holds QrObject rows or a single EmptyState row, and
     * each callback casts the tapped row to QrObject.
     */
    public ArrayList<Object> qrObjectArrayList = new ArrayList<>();
    private BottomSheetDialog dialog;
    public static ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    private DialogFragment bottomDialog;
    /**
     * Set only by onDelete to the row being removed; the select and share callbacks use their own
     * locals instead.
     */
    private QrObject qrObject;
    private Management management;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.activity_history_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list and adapter are built from the freshly inflated view, and the ad banner is
        // requested after that.
        initUI(view);
        initAD(view);
    }

    private void initUI(View view) {
        management = new Management(getActivity());
        imageBack = view.findViewById(R.id.image_back);
        txtMenu = view.findViewById(R.id.txt_menu);
        imageAdd = view.findViewById(R.id.image_add);
        // The header's add icon shows the settings glyph on this screen, and onClick opens Setting
        // for it.
        imageAdd.setImageResource(R.drawable.setting_icon);
        imageAdd.setVisibility(View.VISIBLE);
        txtMenu.setText(Utility.getStringFromRes(getActivity(), R.string.history));

        //Initialize RecyclerView layout
        gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recyclerViewHome = view.findViewById(R.id.recycler_view_home);
        recyclerViewHome.setLayoutManager(gridLayoutManager);

        // The list is filled only here, once per view creation; onResume does not reload it.
        // Clearing first keeps rows from doubling when the view is created again.
        qrObjectArrayList.clear();
        // Pulls the HISTORY records and appends them after the clear above.
        qrObjectArrayList.addAll(management.retrieveDataFromDatabase(Constant.OPERATION.HISTORY, Constant.SQL_OPERATION.RETRIEVE));

        // With no stored history a single EmptyState row stands in, so the adapter always has at
        // least one row; size() can't be negative, so this acts as isEmpty().
        if (qrObjectArrayList.size() <= 0) {
            qrObjectArrayList.add(new EmptyState(R.drawable.no_history, Utility.getStringFromRes(getActivity(), R.string.no_history_code), Utility.getStringFromRes(getActivity(), R.string.no_history_tagline)));
        }

        // Callbacks get the adapter position and index straight into qrObjectArrayList, so the
        // list and the adapter must change together.
        bookmarkQrAdapter = new BookmarkQrAdapter(getActivity(), qrObjectArrayList, true) {
            @Override
            public void onSelectQrType(int position) {
                QrObject qrObject = (QrObject) qrObjectArrayList.get(position);
                Utility.Logger("Selection", "Working " + qrObject.getQrType());
                // Default target for any type not matched below, such as URL or SMS entries.
                Class c = CreateUniversalQrCode.class;
                // valueOf needs an exact constant name, hence toUpperCase; e.g. a stored type
                // "wifi" becomes WIFI and opens CreateWifiQrCode, while a name with no constant
                // throws IllegalArgumentException.
                if (Constant.BOOKMARK.valueOf(qrObject.getQrType().toUpperCase()) == Constant.BOOKMARK.VCARD) {
                    c = CreateVCardQrCode.class;
                } else if (Constant.BOOKMARK.valueOf(qrObject.getQrType().toUpperCase()) == Constant.BOOKMARK.MECARD) {
                    c = CreateMeCardQrCode.class;
                } else if (Constant.BOOKMARK.valueOf(qrObject.getQrType().toUpperCase()) == Constant.BOOKMARK.GIROCODE) {
                    c = CreateBankQrCode.class;
                } else if (Constant.BOOKMARK.valueOf(qrObject.getQrType().toUpperCase()) == Constant.BOOKMARK.WIFI) {
                    c = CreateWifiQrCode.class;
                } else if (Constant.BOOKMARK.valueOf(qrObject.getQrType().toUpperCase()) == Constant.BOOKMARK.ICAL) {
                    c = CreateCalendarQrCode.class;
                }
                openQRGeneratorActivity(c, qrObject.getQrType(), qrObject);
            }

            @Override
            public void onDelete(int position) {
                qrObject = (QrObject) qrObjectArrayList.get(position);
                // The picture file is removed first, then the database record.
                Utility.deleteInternalQrPicture(getActivity(), qrObject);
                management.saveQrCode(Constant.OPERATION.BOOKMARK, Constant.BOOKMARK.valueOf(qrObject.getQrType().toUpperCase()), Constant.SQL_OPERATION.DELETE, qrObject);
                // The row is removed only after both deletions, so position still points at the
                // entry being deleted.
                qrObjectArrayList.remove(position);
                // Deleting the last entry (size 1 to 0) brings back the same EmptyState row used
                // at load time.
                if (qrObjectArrayList.size() <= 0) {
                    qrObjectArrayList.add(new EmptyState(R.drawable.no_history, Utility.getStringFromRes(getActivity(), R.string.no_history_code), Utility.getStringFromRes(getActivity(), R.string.no_history_tagline)));
                }
                // A full refresh, because this step may both remove a row and insert the
                // placeholder.
                bookmarkQrAdapter.notifyDataSetChanged();
            }

            @Override
            public void onShare(int position) {
                QrObject qrObject = (QrObject) qrObjectArrayList.get(position);

                // The external copy is made only when missing; later shares reuse the file at the
                // same path.
                if (!Utility.isQrExist(Utility.getExternalFilePath(getActivity(), qrObject))) {
                    Utility.saveFileIntoExternalStorage(getActivity(), Utility.getQRPicture(getActivity(), qrObject).getAbsolutePath(), Utility.getExternalFilePath(getActivity(), qrObject));
                }

                Utility.shareQr(getActivity(), Utility.getExternalFilePath(getActivity(), qrObject));
            }
        };
        recyclerViewHome.setAdapter(bookmarkQrAdapter);

        imageAdd.setOnClickListener(this);
    }

    private void initAD(View view) {
        AdView mAdView = view.findViewById(R.id.adView);
        // The request registers the device ID from Constant.Credentials as an AdMob test device
        // before loading the banner.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID).build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        // The settings icon is the only view registered with this listener.
        if (v == imageAdd) {
            Intent intent = new Intent(getActivity(), Setting.class);
            startActivity(intent);
        }
    }

    /**
     * Sets both IS_NEW and IS_HISTORY to true; the bookmark list's version of this method leaves
     * IS_HISTORY out.
     */
    private void openQRGeneratorActivity(Class activityName, String qrType, QrObject qrObject) {
        Intent intent = new Intent(getActivity(), activityName);
        intent.putExtra(Constant.IntentKey.QR_TYPE, qrType);
        intent.putExtra(Constant.IntentKey.QR_OBJECT, qrObject);
        intent.putExtra(Constant.IntentKey.IS_NEW, true);
        intent.putExtra(Constant.IntentKey.IS_HISTORY, true);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The logged count includes the placeholder; e.g. an empty history logs 1.
        Utility.Logger("Bookmark Size", qrObjectArrayList.size() + "");
    }
}
