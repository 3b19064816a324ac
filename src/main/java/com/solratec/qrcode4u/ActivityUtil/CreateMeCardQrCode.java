/*
 * Builds, shows and shares a MeCard contact QR code from name, email, phone and address fields.
 * onCreate reads the intent extras, and initUI uses those flags to pick one of three modes: a
 * blank form, a prefilled view of an existing code (isNew) with a share button, or a history view
 * (isHistory) whose button adds the contact instead. onClick handles back, share and generate.
 * Generating checks all four fields, encodes the MeCard text into a bitmap, saves the image and
 * inserts a record through Management.
 */
package com.solratec.qrcode4u.ActivityUtil;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.ConstantUtil.Constant.IntentKey;
import com.solratec.qrcode4u.EditTextUtil.PrimeRegularEditText;
import com.solratec.qrcode4u.ManagementUtil.Management;
import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.R;
import com.solratec.qrcode4u.TextviewUtil.EnsoRegularTextview;
import com.solratec.qrcode4u.Utility.Utility;
import com.squareup.picasso.Picasso;

import net.glxn.qrgen.android.QRCode;

import static com.solratec.qrcode4u.Utility.Utility.addMeCard;
import static com.solratec.qrcode4u.Utility.Utility.capitalize;
import static com.solratec.qrcode4u.Utility.Utility.getButtonText;
import static com.solratec.qrcode4u.Utility.Utility.getColourFromRes;
import static com.solratec.qrcode4u.Utility.Utility.getExternalFilePath;
import static com.solratec.qrcode4u.Utility.Utility.getQRPicture;
import static com.solratec.qrcode4u.Utility.Utility.getQrCodeTypeIcons;
import static com.solratec.qrcode4u.Utility.Utility.getStringFromRes;
import static com.solratec.qrcode4u.Utility.Utility.isEmptyString;
import static com.solratec.qrcode4u.Utility.Utility.isQrExist;
import static com.solratec.qrcode4u.Utility.Utility.saveFileIntoExternalStorage;
import static com.solratec.qrcode4u.Utility.Utility.saveQrCode;
import static com.solratec.qrcode4u.Utility.Utility.shareQr;
import static com.solratec.qrcode4u.Utility.Utility.showInterstitialAd;

public class CreateMeCardQrCode extends AppCompatActivity implements View.OnClickListener {
    private ImageView imageBack;
    private Management management;
    private TextView txtMenu;
    private ImageView imageAdd;
    private String qrType, menuText;
    private LinearLayout layoutQrType;
    /**
     * isNew means an existing qrObject from the intent is displayed. isHistory switches the screen
     * to the history layout.
     */
    private boolean isNew, isHistory;
    private QrObject qrObject;
    private RelativeLayout layoutQrCode;
    private ImageView imageQrType;
    private TextView txtTagline;
    private ImageView imageDummyCode, imageQrCode;
    private PrimeRegularEditText editName, editEmail, editPhone, editAddress;
    private EnsoRegularTextview txtGenerateQr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though the form starts with
        // text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_create_me_card);
        // Must run before initUI, which reads qrType, qrObject, isNew and isHistory to choose the
        // layout.
        getIntentData();
        initUI();
    }

    /**
     * Missing extras leave both flags false and qrType and qrObject null. The history branch of
     * initUI calls toUpperCase on qrType, so history launches need QR_TYPE.
     */
    private void getIntentData() {
        qrType = getIntent().getStringExtra(Constant.IntentKey.QR_TYPE);
        qrObject = getIntent().getParcelableExtra(IntentKey.QR_OBJECT);
        isNew = getIntent().getBooleanExtra(IntentKey.IS_NEW, false);
        isHistory = getIntent().getBooleanExtra(IntentKey.IS_HISTORY, false);
    }

    private void initUI() {
        management = new Management(this);
        imageBack = findViewById(R.id.image_back);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.ic_back);
        imageAdd = findViewById(R.id.image_add);
        imageAdd.setImageResource(R.drawable.light_share_icon);
        if (isNew)
            imageAdd.setVisibility(View.VISIBLE);
        // The title shows create_qr_code for a blank form and edit_qr_code when an existing object
        // is shown.
        menuText = getStringFromRes(this, !isNew ? R.string.create_qr_code : R.string.edit_qr_code);
        txtMenu = findViewById(R.id.txt_menu);
        txtMenu.setText(menuText);
        layoutQrType = findViewById(R.id.layout_qr_type);
        layoutQrCode = findViewById(R.id.layout_qr_code);
        txtTagline = findViewById(R.id.txt_tagline);
        imageQrType = findViewById(R.id.image_qr_type);
        imageDummyCode = findViewById(R.id.image_dummy_code);
        imageQrCode = findViewById(R.id.image_qr_code);
        editName = findViewById(R.id.edit_name);
        editEmail = findViewById(R.id.edit_email);
        editPhone = findViewById(R.id.edit_phone);
        editAddress = findViewById(R.id.edit_address);
        txtGenerateQr = findViewById(R.id.txt_generate_qr);
        // Requires a non-null qrObject whenever isNew is set.
        if (isNew)
            populateDetail(qrObject);
        // Runs after populateDetail so it can show the generate button again after populateDetail
        // hid it. It also hides the share icon and the code preview in favour of the type icon.
        if (isHistory) {
            txtGenerateQr.setVisibility(View.VISIBLE);
            txtGenerateQr.setText(getButtonText(this, qrType.toUpperCase()));
            imageAdd.setVisibility(View.GONE);
            layoutQrCode.setVisibility(View.GONE);
            layoutQrType.setVisibility(View.VISIBLE);
            // The upper-cased qrType must match a BOOKMARK constant name, or valueOf throws
            // IllegalArgumentException.
            imageQrType.setImageResource(getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrType.toUpperCase())));
            // The first format slot gets the lower-cased button text and the second gets the
            // capitalized, lower-cased qrType, in that order.
            String tagline = String.format(getStringFromRes(this, R.string.qr_tagline), txtGenerateQr.getText().toString().toLowerCase(), capitalize(qrType.toLowerCase()));
            txtTagline.setText(tagline);
        }
        imageBack.setOnClickListener(this);
        txtGenerateQr.setOnClickListener(this);
        imageAdd.setOnClickListener(this);
    }

    private void populateDetail(QrObject qrObject) {
        imageDummyCode.setVisibility(View.GONE);
        imageQrCode.setVisibility(View.VISIBLE);
        // The preview layout is hidden in history mode, so the stored picture is not loaded there.
        if (!isHistory)
            Picasso.with(this).load(getQRPicture(this, qrObject)).into(imageQrCode);
        editName.setText(qrObject.getName());
        editAddress.setText(qrObject.getAddress());
        editPhone.setText(qrObject.getPhone());
        editEmail.setText(qrObject.getEmail());
        txtGenerateQr.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // finish does not return, but the checks below compare against other views, so no other
        // branch runs.
        if (view == imageBack)
            finish();
        if (view == imageAdd) {
            // Sharing is ignored in history mode, where the icon is also hidden.
            if (isHistory)
                return;
            // Copies the stored picture to the external path only the first time, then shares that
            // external copy.
            if (!isQrExist(getExternalFilePath(this, qrObject)))
                saveFileIntoExternalStorage(this, getQRPicture(this, qrObject).getAbsolutePath(), getExternalFilePath(this, qrObject));
            shareQr(this, getExternalFilePath(this, qrObject));
        }
        if (view == txtGenerateQr) {
            // In history mode the button adds the stored contact via addMeCard and creates no new
            // code.
            if (isHistory) {
                addMeCard(this, qrObject);
                return;
            }
            // Any blank field stops generation silently, without a message.
            if (isEmptyString(editName.getText().toString()))
                return;
            if (isEmptyString(editPhone.getText().toString()))
                return;
            if (isEmptyString(editAddress.getText().toString()))
                return;
            if (isEmptyString(editEmail.getText().toString()))
                return;
            // This local object shadows the field, so a later share still uses the object from the
            // intent.
            QrObject qrObject = new QrObject()
                    .setName(editName.getText().toString())
                    .setPhone(editPhone.getText().toString())
                    .setAddress(editAddress.getText().toString())
                    .setEmail(editEmail.getText().toString())
                    .setType(Constant.OPERATION.BOOKMARK.name())
                    .setQrCode(qrType + "_" + Utility.getCurrentTime())
                    .setQrType(qrType);
            // UTF-8 keeps non-ASCII names intact. withColor takes the module colour (lightBlue)
            // first and the background (white) second.
            Bitmap bitmap = QRCode.from(Utility.getMeCard(qrObject))
                    .withCharset("UTF-8")
                    .withColor(getColourFromRes(this, R.color.lightBlue), getColourFromRes(this, R.color.white))
                    .withSize(250, 250)
                    .bitmap();
            imageQrCode.setImageBitmap(bitmap);
            imageDummyCode.setVisibility(View.GONE);
            // The bitmap is saved first, then the record is inserted as a MECARD bookmark with the
            // same qrCode name.
            saveQrCode(this, bitmap, qrObject.getQrCode());
            management.saveQrCode(Constant.OPERATION.BOOKMARK, Constant.BOOKMARK.MECARD, Constant.SQL_OPERATION.INSERT, qrObject);
            showInterstitialAd(this);
        }
    }
}
