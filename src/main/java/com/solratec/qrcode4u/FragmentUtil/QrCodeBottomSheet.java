/*
 * Shows one page of the QR type picker. It reads which sheet it is from its arguments, fills a
 * four-column grid with the items Utility.getSheet returns for that sheet, and on a tap starts the
 * matching generator activity with the type name. After starting the activity it asks the dialog
 * callback held in Constant, if one is set, to close the dialog. getIntentData must run before
 * initUI, because initUI branches on the sheet value it sets.
 */
package com.solratec.qrcode4u.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solratec.qrcode4u.ActivityUtil.CreateBankQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateCalendarQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateMeCardQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateUniversalQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateVCardQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateWifiQrCode;
import com.solratec.qrcode4u.AdapterUtil.QrCodeAdapter;
import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.ObjectUtil.QrTypeObject;
import com.solratec.qrcode4u.R;
import com.solratec.qrcode4u.Utility.Utility;

import java.util.ArrayList;

public class QrCodeBottomSheet extends Fragment {
    private String qrCodeType, sheet;
    private RecyclerView recyclerViewQrType;
    private GridLayoutManager gridLayoutManager;
    /**
     * Items backing the grid; on selection each is read back as a QrTypeObject.
     */
    private ArrayList<Object> objectArrayList = new ArrayList<>();
    private QrCodeAdapter qrCodeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_qr_code_bottom_sheet, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getIntentData();
        initUI(view);
    }

    private void getIntentData() {
        Bundle bundle = getArguments();
        // Arguments must be set; the value under key BOTTOM_SHEET_1 names the sheet, e.g.
        // BOTTOM_SHEET_2 for the second page that HomeFragment builds.
        sheet = bundle.getString(Constant.IntentKey.BOTTOM_SHEET_1);
    }

    private void initUI(View view) {
        //Fill the list for the requested sheet
        if (sheet.equals(Constant.IntentKey.BOTTOM_SHEET_1)) {

            // getSheet(true) fills the first page and getSheet(false) the second; any other sheet
            // value leaves the grid empty.
            objectArrayList.addAll(Utility.getSheet(true));
        } else if (sheet.equals(Constant.IntentKey.BOTTOM_SHEET_2)) {
            objectArrayList.addAll(Utility.getSheet(false));
        }
//Initialize RecyclerView layout
        gridLayoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        // Four columns per row, so e.g. eight types fill two rows.
        recyclerViewQrType = view.findViewById(R.id.recycler_view_qr_type);
        recyclerViewQrType.setLayoutManager(gridLayoutManager);

        qrCodeAdapter = new QrCodeAdapter(getActivity(), objectArrayList) {
            @Override
            public void onSelectQrType(int position) {
                QrTypeObject qrTypeObject = (QrTypeObject) objectArrayList.get(position);
                // The displayed title serves as the type key; openQrActivity compares it to enum
                // names without regard to case.
                qrCodeType = qrTypeObject.getTitle();
                openQrActivity(qrCodeType);
                // The activity is started before the dialog closes; with no callback registered
                // the dialog is left open.
                if (Constant.getDialogCallback() != null) {
                    Constant.getDialogCallback().cancelDialog();
                }
            }
        };
        recyclerViewQrType.setAdapter(qrCodeAdapter);
    }

    private void openQrActivity(String qrCodeType) {
        Class activityName = null;
        Utility.Logger("Bookmark", qrCodeType);
        // Matching ignores case, so a title "vCard" still selects CreateVCardQrCode.
        if (qrCodeType.equalsIgnoreCase(Constant.BOOKMARK.VCARD.name())) {
            activityName = CreateVCardQrCode.class;
        } else if (qrCodeType.equalsIgnoreCase(Constant.BOOKMARK.URL.name())) {
            activityName = CreateUniversalQrCode.class;
        } else if (qrCodeType.equalsIgnoreCase(Constant.BOOKMARK.EMAIL.name())) {
            activityName = CreateUniversalQrCode.class;
        } else if (qrCodeType.equalsIgnoreCase(Constant.BOOKMARK.TELEPHONE.name())) {
            activityName = CreateUniversalQrCode.class;
        } else if (qrCodeType.equalsIgnoreCase(Constant.BOOKMARK.YOUTUBE.name())) {
            activityName = CreateUniversalQrCode.class;
        } else if (qrCodeType.equalsIgnoreCase(Constant.BOOKMARK.SMS.name())) {
            activityName = CreateUniversalQrCode.class;
        } else if (qrCodeType.equalsIgnoreCase(Constant.BOOKMARK.WIFI.name())) {
            activityName = CreateWifiQrCode.class;
        } else if (qrCodeType.equalsIgnoreCase(Constant.BOOKMARK.ICAL.name())) {
            activityName = CreateCalendarQrCode.class;
        } else if (qrCodeType.equalsIgnoreCase(Constant.BOOKMARK.MECARD.name())) {
            activityName = CreateMeCardQrCode.class;
        } else if (qrCodeType.equalsIgnoreCase(Constant.BOOKMARK.BOOKMARK.name())) {
            activityName = CreateUniversalQrCode.class;
        } else if (qrCodeType.equalsIgnoreCase(Constant.BOOKMARK.LOCATION.name())) {
            // Location entries are generated as geo info codes
            activityName = CreateUniversalQrCode.class;
            // From here on the type is GEOINFO, so QR_TYPE carries that name rather than LOCATION.
            qrCodeType = Constant.BOOKMARK.GEOINFO.name();
        } else if (qrCodeType.equalsIgnoreCase(Constant.BOOKMARK.GOOGLEPLAY.name())) {
            activityName = CreateUniversalQrCode.class;
        } else if (qrCodeType.equalsIgnoreCase(Constant.BOOKMARK.BANK.name())) {
            // Bank entries are generated as GiroCodes
            activityName = CreateBankQrCode.class;
            qrCodeType = Constant.BOOKMARK.GIROCODE.name();
        } else if (qrCodeType.equalsIgnoreCase(Constant.BOOKMARK.LOCATION.name())) {
            activityName = CreateUniversalQrCode.class;
        } else {
            // A title that matches no branch starts nothing, yet the caller still cancels the
            // dialog afterward.
            return;
        }
        openQRGeneratorActivity(activityName, qrCodeType);
    }


    private void openQRGeneratorActivity(Class activityName, String qrType) {
        Intent intent = new Intent(getActivity(), activityName);
        // Only the type is sent, with no QR object or IS_NEW flag, which the list fragments do
        // send.
        intent.putExtra(Constant.IntentKey.QR_TYPE, qrType);
        startActivity(intent);
    }
}
