/*
 * Shows bookmarked QR codes in a one-column list that is refilled from the Management database on
 * every onResume, with an EmptyState row when none exist. The adapter callbacks share
 * qrObjectArrayList with that reload. Select opens the generator activity for the entry's type,
 * delete removes the picture, the record and the row, and share exports the picture and passes on
 * its external path. The header's add icon fills the static fragmentArrayList with two
 * QrCodeBottomSheet pages and then shows a CustomDailog. initUI must run before onResume, because
 * onResume uses the management and bookmarkQrAdapter objects that initUI creates.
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
import com.solratec.qrcode4u.AdapterUtil.BookmarkQrAdapter;
import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.CustomDailog;
import com.solratec.qrcode4u.ManagementUtil.Management;
import com.solratec.qrcode4u.ObjectUtil.EmptyState;
import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.R;
import com.solratec.qrcode4u.Utility.Utility;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements View.OnClickListener {


    private ImageView imageBack, imageAdd;
    private TextView txtMenu;
    private RecyclerView recyclerViewHome;
    private GridLayoutManager gridLayoutManager;
    private BookmarkQrAdapter bookmarkQrAdapter;
    /**
     * Starts empty; rows arrive only in onResume, which clears and refills it each time.
     */
    public ArrayList<Object> qrObjectArrayList = new ArrayList<>();
    private BottomSheetDialog dialog;
    /**
     * Public and static; openQrGenerationDialog clears it and adds the two bottom-sheet pages just
     * before the dialog is shown.
     */
    public static ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    private DialogFragment bottomDialog;
    private QrObject qrObject;
    private Management management;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_home_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
        initAD(view);
    }

    private void initUI(View view) {
        // An IllegalArgumentException thrown during setup is only printed, and the remaining setup
        // steps after the throwing line are skipped.
        try {
            management = new Management(getActivity());
            imageBack = view.findViewById(R.id.image_back);
            txtMenu = view.findViewById(R.id.txt_menu);
            imageAdd = view.findViewById(R.id.image_add);
            // Here the header icon shows the add glyph, and onClick opens the QR type picker
            // dialog for it.
            imageAdd.setImageResource(R.drawable.add_icon);
            imageAdd.setVisibility(View.VISIBLE);

            //Initialize RecyclerView layout
            gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
            recyclerViewHome = view.findViewById(R.id.recycler_view_home);
            recyclerViewHome.setLayoutManager(gridLayoutManager);

            // Created over the still-empty list; the notifyDataSetChanged call in onResume makes
            // it show the loaded rows.
            bookmarkQrAdapter = new BookmarkQrAdapter(getActivity(), qrObjectArrayList) {
                @Override
                public void onSelectQrType(int position) {
                    QrObject qrObject = (QrObject) qrObjectArrayList.get(position);
                    Utility.Logger("Selection", "Working " + qrObject.getQrType());
                    // Default activity for every type the chain below does not match.
                    Class c = CreateUniversalQrCode.class;
                    // The stored type is upper-cased to match a constant name; e.g. "vcard"
                    // becomes VCARD and opens CreateVCardQrCode.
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
                    Utility.deleteInternalQrPicture(getActivity(), qrObject);
                    // The record is deleted under OPERATION.BOOKMARK with the enum constant taken
                    // from the entry's type.
                    management.saveQrCode(Constant.OPERATION.BOOKMARK, Constant.BOOKMARK.valueOf(qrObject.getQrType().toUpperCase()), Constant.SQL_OPERATION.DELETE, qrObject);
                    // The row is removed after the file and record deletions so that position
                    // still indexes the right entry.
                    qrObjectArrayList.remove(position);
                    // Deleting the only bookmark leaves one EmptyState row with the no_bookmark
                    // artwork.
                    if (qrObjectArrayList.size() <= 0) {
                        qrObjectArrayList.add(new EmptyState(R.drawable.no_bookmark, Utility.getStringFromRes(getActivity(), R.string.no_qr_code), Utility.getStringFromRes(getActivity(), R.string.no_qr_tagline)));
                    }
                    bookmarkQrAdapter.notifyDataSetChanged();

                }

                @Override
                public void onShare(int position) {
                    QrObject qrObject = (QrObject) qrObjectArrayList.get(position);

                    // The picture is exported only when no external copy exists yet at the
                    // computed path.
                    if (!Utility.isQrExist(Utility.getExternalFilePath(getActivity(), qrObject))) {
                        Utility.saveFileIntoExternalStorage(getActivity(), Utility.getQRPicture(getActivity(), qrObject).getAbsolutePath(), Utility.getExternalFilePath(getActivity(), qrObject));
                    }

                    Utility.shareQr(getActivity(), Utility.getExternalFilePath(getActivity(), qrObject));
                }
            };
            recyclerViewHome.setAdapter(bookmarkQrAdapter);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // Attached outside the try, so it is reached even when setup above threw.
        imageAdd.setOnClickListener(this);
    }

    private void initAD(View view) {
        AdView mAdView = view.findViewById(R.id.adView);
        // The AdMob test device from Constant.Credentials is registered on the request before the
        // banner loads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID).build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        if (v == imageAdd) {
            openQrGenerationDialog();
        }
    }

    private void openQrGenerationDialog() {
        // Both pages use the same argument key, and the value stored under it tells
        // QrCodeBottomSheet which type list to load.
        QrCodeBottomSheet qrCodeBottomSheet1 = new QrCodeBottomSheet();
        Bundle b1 = new Bundle();
        b1.putString(Constant.IntentKey.BOTTOM_SHEET_1, Constant.IntentKey.BOTTOM_SHEET_1);
        qrCodeBottomSheet1.setArguments(b1);

        QrCodeBottomSheet qrCodeBottomSheet2 = new QrCodeBottomSheet();
        Bundle b2 = new Bundle();
        // Key BOTTOM_SHEET_1 holds the value BOTTOM_SHEET_2; QrCodeBottomSheet reads only that
        // key, so the value alone tells the pages apart.
        b2.putString(Constant.IntentKey.BOTTOM_SHEET_1, Constant.IntentKey.BOTTOM_SHEET_2);
        qrCodeBottomSheet2.setArguments(b2);

        // Clearing first keeps repeated taps from stacking pages; after this the list holds
        // exactly two.
        fragmentArrayList.clear();
        fragmentArrayList.add(qrCodeBottomSheet1);
        fragmentArrayList.add(qrCodeBottomSheet2);

        CustomDailog customDailog = new CustomDailog();
        // The tag "addon" identifies this dialog in the fragment manager.
        customDailog.show(getFragmentManager(), "addon");

    }

    private void openQRGeneratorActivity(Class activityName, String qrType, QrObject qrObject) {
        Intent intent = new Intent(getActivity(), activityName);
        intent.putExtra(Constant.IntentKey.QR_TYPE, qrType);
        intent.putExtra(Constant.IntentKey.QR_OBJECT, qrObject);
        // IS_HISTORY is left out here; the history list sets it to true.
        intent.putExtra(Constant.IntentKey.IS_NEW, true);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment resumes, so entries saved in a generator activity show up
        // on return.
        qrObjectArrayList.clear();
        qrObjectArrayList.addAll(management.retrieveDataFromDatabase(Constant.OPERATION.BOOKMARK, Constant.SQL_OPERATION.RETRIEVE));
        // An empty result gets one placeholder row so the list never shows blank.
        if (qrObjectArrayList.size() <= 0) {
            qrObjectArrayList.add(new EmptyState(R.drawable.no_bookmark, Utility.getStringFromRes(getActivity(), R.string.no_qr_code), Utility.getStringFromRes(getActivity(), R.string.no_qr_tagline)));
        }
        bookmarkQrAdapter.notifyDataSetChanged();

        // The count includes the placeholder; e.g. with no bookmarks this logs 1.
        Utility.Logger("Bookmark Size", qrObjectArrayList.size() + "");
    }
}
