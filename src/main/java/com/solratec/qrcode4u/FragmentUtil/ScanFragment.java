/*
 * Shows a live camera scanner with a gallery button, and turns each QR text it reads into either a
 * saved history entry or a clipboard copy. Text arrives on two paths, both ending in processQr:
 * the scanner's decode callback, which is moved onto the UI thread, and an image picked from the
 * gallery and decoded in onActivityResult. In processQr, Utility classifies and parses the text,
 * and Management supplies the vibration and sound settings and stores any parsed result. The
 * result's type then picks which creation screen opens. The scanner is built in initUI, so
 * onResume and onPause depend on onViewCreated having run first.
 */
package com.solratec.qrcode4u.FragmentUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.solratec.qrcode4u.ActivityUtil.CreateBankQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateCalendarQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateMeCardQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateUniversalQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateVCardQrCode;
import com.solratec.qrcode4u.ActivityUtil.CreateWifiQrCode;
import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.ManagementUtil.Management;
import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.ObjectUtil.SettingObject;
import com.solratec.qrcode4u.R;
import com.solratec.qrcode4u.Utility.Utility;

import java.io.IOException;

/**
 * Acts as its own decode callback and click listener, so both the scanner and the gallery icon
 * report back to this instance.
 */
public class ScanFragment extends Fragment implements DecodeCallback, View.OnClickListener {
    private CodeScannerView scannerView;

    /**
     * Created once for each view in initUI; its preview is started there and again on each resume,
     * and its resources are released on each pause.
     */
    private CodeScanner mCodeScanner;
    private ImageView imageAdd;
    private TextView txtMenu;
    /**
     * Bound to the hosting activity in initUI; every processed result reads settings from it, and
     * every parsed result is written through it.
     */
    private Management management;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the root element that need a parent are
        // not applied here.
        return inflater.inflate(R.layout.activity_scan_fragment,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All view lookups and scanner setup wait until the inflated view exists.
        initUI(view);


    }

    private void initUI(View parentView) {
        management=new Management(getActivity());
        txtMenu=parentView.findViewById(R.id.txt_menu);
        imageAdd=parentView.findViewById(R.id.image_add);
        // The header's add icon is reused as the gallery button: it gets the gallery image and is
        // made visible.
        imageAdd.setImageResource(R.drawable.gallery_icon);
        imageAdd.setVisibility(View.VISIBLE);
        txtMenu.setText(Utility.getStringFromRes(getActivity(),R.string.scan_qr_code) );
        scannerView=parentView.findViewById(R.id.scanner_view);
        // The scanner is tied to the activity and to the view from the layout; decoded results
        // come back through onDecoded on this fragment.
        mCodeScanner=new CodeScanner(getActivity(),scannerView);
        mCodeScanner.setDecodeCallback(this);
        // Preview starts as soon as the scanner exists; onResume, which follows view creation,
        // starts it again.
        mCodeScanner.startPreview();

        imageAdd.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the preview that onPause released; mCodeScanner is already set because initUI
        // runs in onViewCreated, before the fragment resumes.
        mCodeScanner.startPreview();
    }

    @Override
    public void onPause() {
        // Releases the scanner's resources each time the fragment leaves the foreground, before
        // the superclass pause runs.
        mCodeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void onDecoded(@NonNull Result result) {
        // The decode callback may arrive off the UI thread, while processing shows toasts and
        // starts activities, so the work is posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                processQr(result.getText());
            }
        });
    }



    /**
     * Starts the given creation screen with the parsed object and its type, marked both as new and
     * as history; QrObject is Parcelable, so it travels in the extras as a parcel.
     */
    private void openQRGeneratorActivity(Class qrGenerator, String qrType, QrObject qrObject) {
        Intent intent=new Intent(getActivity(),qrGenerator);
        intent.putExtra(Constant.IntentKey.QR_TYPE,qrType);
        intent.putExtra(Constant.IntentKey.QR_OBJECT,qrObject);
        intent.putExtra(Constant.IntentKey.IS_NEW,true);
        intent.putExtra(Constant.IntentKey.IS_HISTORY,true);
        startActivity(intent);
    }

    private void openGallery(){
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        Intent chooseIntent = Intent.createChooser(intent, "Select Picture");
        // The picked image returns through onActivityResult under PICK_IMAGE; the chooser title is
        // fixed text, not a string resource.
        startActivityForResult(chooseIntent, Constant.RequestCode.PICK_IMAGE);

    }

    /**
     * Common path for scanned and gallery text: classify, parse, give feedback, then either copy
     * text that could not be parsed or save and open the parsed object.
     */
    private void processQr(String qrResult) {
        Utility.Logger("Scan Result",qrResult);

        // The detected type string is passed to the parser together with the raw text.
        String metaCodeData = Utility.detectQrCodeType(qrResult);

        QrObject qrObject= Utility.parsingQrResult(metaCodeData,qrResult);
        // getSetting reads a stored preference that defaults to false when never saved, so there
        // is no vibration or sound until the user turns them on.
        if (management.getSetting(new SettingObject(true,false)).isCondition()){
            Utility.vibrate(getActivity());
        }
        if(management.getSetting(new SettingObject(false,true)).isCondition()){
            Utility.playSound(getActivity());
        }
        // A null parse result means the text matched no known type; it is copied to the clipboard
        // and shown in a long toast instead of being saved.
        if (qrObject==null){
            Utility.copyData(getActivity(),qrResult);
            Utility.Toaster(getActivity(),Utility.getStringFromRes(
                    getActivity(),R.string.result_copied)+" "+qrResult, Toast.LENGTH_LONG);
        }else {
            // The type string is upper-cased to find its BOOKMARK constant, so "wifi" becomes
            // WIFI; valueOf throws IllegalArgumentException for a type with no matching constant.
            management.saveQrCode(Constant.OPERATION.HISTORY,
                    Constant.BOOKMARK.valueOf(qrObject.getQrType().toUpperCase()),
                    Constant.SQL_OPERATION.INSERT, qrObject);
            // VCARD, MECARD, GIROCODE, WIFI and ICAL each have their own creation screen, and
            // every other type opens the universal one; each test repeats the same valueOf lookup
            // and gets the same constant.
            Class qrGeneratorClass=Constant.BOOKMARK.valueOf(qrObject.getQrType().toUpperCase())==Constant.BOOKMARK.VCARD?CreateVCardQrCode.class
                    :Constant.BOOKMARK.valueOf(qrObject.getQrType().toUpperCase())==Constant.BOOKMARK.MECARD?CreateMeCardQrCode.class
                    :Constant.BOOKMARK.valueOf(qrObject.getQrType().toUpperCase())==Constant.BOOKMARK.GIROCODE?CreateBankQrCode.class
                    :Constant.BOOKMARK.valueOf(qrObject.getQrType().toUpperCase())==Constant.BOOKMARK.WIFI?CreateWifiQrCode.class
                    :Constant.BOOKMARK.valueOf(qrObject.getQrType().toUpperCase())==Constant.BOOKMARK.ICAL?CreateCalendarQrCode.class:CreateUniversalQrCode.class;

            // The type is passed as parsed, not upper-cased.
            openQRGeneratorActivity(qrGeneratorClass,qrObject.getQrType(),qrObject);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the gallery request is handled here, and a cancelled pick does nothing.
        if (requestCode == Constant.RequestCode.PICK_IMAGE) {
            if (resultCode == getActivity().RESULT_OK) {
                // With RESULT_OK, data is expected to carry the picked image's URI.
                Uri uri = data.getData();
                Bitmap bitmap = null;
                try {
                    // A read failure only prints the stack trace and leaves bitmap null, and that
                    // null is passed to scanQRImage below.
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A picture that can't be read or holds no code gives empty text.
                String qrResult = Utility.scanQRImage(bitmap);
                // Empty text stops here with a toast, so processQr never receives an empty result
                // from the gallery path.
                if (qrResult.isEmpty()) {
                    Utility.Toaster(getActivity(), Utility.getStringFromRes(getActivity(), R.string.no_qr_found), Toast.LENGTH_LONG);
                    return;
                }
                processQr(qrResult);


            }
        }
    }

    @Override
    public void onClick(View view) {
        // The view is compared by identity, and only the gallery icon leads to an action.
        if (view==imageAdd){
            openGallery();
        }
    }
}
