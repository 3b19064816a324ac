/*
 * Lets the user create, view or act on a Wi-Fi network QR code, with the mode set by extras that
 * getIntentData reads before initUI. On fresh entry, onClick needs a network name, a password and
 * an authentication type; onItemSelected keeps the spinner choice in selectedAuth. Utility.getWifi
 * turns these values into text, which is encoded into a 250×250 bitmap, saved as a file and
 * inserted through Management. With IS_NEW, the received object fills the form, including the
 * spinner row and the hidden switch. With IS_HISTORY, the button joins the stored network instead
 * of generating.
 */
package com.solratec.qrcode4u.ActivityUtil;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.solratec.qrcode4u.AdapterUtil.AuthenticationAdapter;
import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.EditTextUtil.PrimeRegularEditText;
import com.solratec.qrcode4u.ManagementUtil.Management;
import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.R;
import com.solratec.qrcode4u.TextviewUtil.EnsoRegularTextview;
import com.solratec.qrcode4u.Utility.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.glxn.qrgen.android.QRCode;

public class CreateWifiQrCode extends AppCompatActivity implements View.OnClickListener
        , AdapterView.OnItemSelectedListener {

    private RelativeLayout layoutQrCode;
    private LinearLayout layoutQrType;
    private PrimeRegularEditText editName, editPassword;
    private ImageView imageDummyCode, imageQrCode, imageAdd, imageBack, imageQrType;
    private TextView txtMenu, txtTagline;
    private EnsoRegularTextview txtGenerateQr;
    private Switch switchHidden;
    private AppCompatSpinner spinnerAuth;
    private AuthenticationAdapter authenticationAdapter;
    /**
     * Spinner rows from Utility.getAuthentication. onItemSelected casts each chosen entry to
     * QrObject, so every row past the prompt at index 0 must be one.
     */
    private ArrayList<Object> objectArrayList = new ArrayList<>();
    private boolean isHistory;
    /**
     * selectedAuth stays null until a row other than the prompt is chosen.
     */
    private String menuText, qrType, selectedAuth;
    private QrObject qrObject;
    /**
     * When isNew is set, populateDetail needs a QR_OBJECT extra, because it reads qrObject
     * directly.
     */
    private boolean isNew;
    private Management management;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_create_wifi_qr_code);
        getIntentData();
        initUI();
    }

    private void getIntentData() {
        qrType = getIntent().getStringExtra(Constant.IntentKey.QR_TYPE);
        // A missing extra leaves qrObject null.
        qrObject = getIntent().getParcelableExtra(Constant.IntentKey.QR_OBJECT);
        isNew = getIntent().getBooleanExtra(Constant.IntentKey.IS_NEW, false);
        isHistory = getIntent().getBooleanExtra(Constant.IntentKey.IS_HISTORY, false);
    }

    private void initUI() {
        management = new Management(this);
        imageBack = findViewById(R.id.image_back);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.ic_back);
        imageAdd = findViewById(R.id.image_add);
        imageAdd.setImageResource(R.drawable.light_share_icon);
        if (isNew) {
            imageAdd.setVisibility(View.VISIBLE);
        }
        // isNew true picks the edit title and false picks the create title.
        menuText = Utility.getStringFromRes(this, !isNew ? R.string.create_qr_code : R.string.edit_qr_code);
        txtMenu = findViewById(R.id.txt_menu);
        txtMenu.setText(menuText);

        layoutQrType = findViewById(R.id.layout_qr_type);
        layoutQrCode = findViewById(R.id.layout_qr_code);
        txtTagline = findViewById(R.id.txt_tagline);
        imageQrType = findViewById(R.id.image_qr_type);

        // The list is filled before the adapter is built and attached, so populateDetail can map a
        // stored type to a row.
        objectArrayList.addAll(Utility.getAuthentication());
        authenticationAdapter = new AuthenticationAdapter(this, objectArrayList);

        imageDummyCode = findViewById(R.id.image_dummy_code);
        imageQrCode = findViewById(R.id.image_qr_code);
        editName = findViewById(R.id.edit_name);
        editPassword = findViewById(R.id.edit_password);
        switchHidden = findViewById(R.id.switch_hidden);
        txtGenerateQr = findViewById(R.id.txt_generate_qr);
        spinnerAuth = findViewById(R.id.spinner_auth);
        spinnerAuth.setAdapter(authenticationAdapter);

        if (isNew) populateDetail(qrObject);

        if (isHistory) {
            txtGenerateQr.setVisibility(View.VISIBLE);
            // qrType must be non-null, and its upper-case form must name a Constant.BOOKMARK
            // constant, or valueOf below throws.
            txtGenerateQr.setText(Utility.getButtonText(this, qrType.toUpperCase()));
            imageAdd.setVisibility(View.GONE);
            layoutQrCode.setVisibility(View.GONE);
            layoutQrType.setVisibility(View.VISIBLE);
            imageQrType.setImageResource(Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrType.toUpperCase())));
            // Must follow the button text above, since the lower-cased button text fills the first
            // qr_tagline placeholder and the capitalized type fills the second.
            String tagline = String.format(Utility.getStringFromRes(this, R.string.qr_tagline), txtGenerateQr.getText().toString().toLowerCase(),Utility.capitalize(qrType.toLowerCase()));
            txtTagline.setText(tagline);
        }


        imageBack.setOnClickListener(this);
        txtGenerateQr.setOnClickListener(this);
        imageAdd.setOnClickListener(this);
        // The selection listener is attached only after populateDetail has called setSelection.
        spinnerAuth.setOnItemSelectedListener(this);


    }

    /**
     * Shows the stored picture and copies name, password, hidden flag and authentication into the
     * form. The generate button is hidden because the code already exists.
     */
    private void populateDetail(QrObject qrObject) {
        imageDummyCode.setVisibility(View.GONE);
        imageQrCode.setVisibility(View.VISIBLE);
        if (!isHistory)
            Picasso.with(this).load(Utility.getQRPicture(this, qrObject)).into(imageQrCode);

        editName.setText(qrObject.getUsername());
        editPassword.setText(qrObject.getPassword());
        // The hidden flag is stored as text: parseBoolean gives true only for "true" in any letter
        // case, so "false", null or any other string leaves the switch off.
        switchHidden.setChecked(Boolean.parseBoolean(qrObject.getIsHidden()));
        Utility.Logger("Authentication", qrObject.getAuthentication());
        // Maps the stored authentication name back to its spinner row so the form shows the saved
        // choice.
        int position = authenticationAdapter.getPosition(qrObject.getAuthentication());
        spinnerAuth.setSelection(position);
        txtGenerateQr.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // finish() does not return, but the later tests cannot match the back view.
        if (v == imageBack) {
            finish();
        }
        if (v == imageAdd) {
            if (isHistory) return;
            // The picture is copied to the external path only when no file is there yet, and
            // sharing always uses that copy.
            if (!Utility.isQrExist(Utility.getExternalFilePath(this, qrObject))) {
                Utility.saveFileIntoExternalStorage(this, Utility.getQRPicture(this, qrObject).getAbsolutePath(), Utility.getExternalFilePath(this, qrObject));
            }

            Utility.shareQr(this, Utility.getExternalFilePath(this, qrObject));
        }
        if (v == txtGenerateQr) {
            if (isHistory) {
                // Joins with the stored name, password, authentication and hidden flag.
                Utility.connectToNetwork(this, qrObject.getUsername(), qrObject.getPassword(), qrObject.getAuthentication(), qrObject.getIsHidden());
                return;
            }

            if (Utility.isEmptyString(editName.getText().toString())) return;
            if (Utility.isEmptyString(editPassword.getText().toString())) return;
            // selectedAuth is null while the prompt row is chosen, so generation stops here until
            // a type is picked.
            if (Utility.isEmptyString(selectedAuth)) return;
            // String.valueOf stores the switch as "true" or "false", which is the form the
            // parseBoolean call in populateDetail reads back.
            QrObject objectQrObject = new QrObject()
                    .setUsername(editName.getText().toString())
                    .setPassword(editPassword.getText().toString())
                    .setAuthentication(selectedAuth)
                    .setType(Constant.OPERATION.BOOKMARK.name())
                    .setIsHidden(String.valueOf(switchHidden.isChecked()))
                    .setQrCode(qrType + "_" + Utility.getCurrentTime())
                    .setQrType(qrType);
            // UTF-8 keeps non-ASCII network names and passwords intact; modules are drawn in light
            // blue on white at 250×250 pixels.
            Bitmap qrCodeBitmap = QRCode.from(Utility.getWifi(objectQrObject))
                    .withCharset("UTF-8")
                    .withColor(Utility.getColourFromRes(this, R.color.lightBlue), Utility.getColourFromRes(this, R.color.white))
                    .withSize(250, 250)
                    .bitmap();
            imageQrCode.setImageBitmap(qrCodeBitmap);
            imageDummyCode.setVisibility(View.GONE);

            Utility.saveQrCode(this, qrCodeBitmap, objectQrObject.getQrCode());
            // Each successful tap writes a new image and inserts a new record, tagged BOOKMARK and
            // WIFI.
            management.saveQrCode(Constant.OPERATION.BOOKMARK, Constant.BOOKMARK.WIFI, Constant.SQL_OPERATION.INSERT, objectQrObject);

            Utility.showInterstitialAd(this);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the prompt; picking it clears the choice, so generation stops until a type is
        // picked again.
        selectedAuth = position == 0 ? null : ((QrObject) objectArrayList.get(position)).getAuthentication();
    }

    /**
     * Leaves selectedAuth at its previous value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
