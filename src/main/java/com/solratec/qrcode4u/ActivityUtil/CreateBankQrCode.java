/*
 * Builds, shows and shares a bank-account QR code, with the mode set by intent extras. With no
 * flags the form starts empty, and the generate button checks the seven fields, encodes them into
 * a 250 by 250 bitmap, saves the image under a time-stamped key and inserts the record through
 * Management. With isNew the passed object fills the form and its stored image is loaded; with
 * isHistory a type header replaces the code image and the button copies and shares the details as
 * text. getIntentData runs before initUI because the UI setup reads those flags.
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
import com.solratec.qrcode4u.EditTextUtil.PrimeRegularEditText;
import com.solratec.qrcode4u.ManagementUtil.Management;
import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.R;
import com.solratec.qrcode4u.TextviewUtil.EnsoRegularTextview;
import com.solratec.qrcode4u.Utility.Utility;
import com.squareup.picasso.Picasso;

import net.glxn.qrgen.android.QRCode;

public class CreateBankQrCode extends AppCompatActivity implements View.OnClickListener {
    private ImageView imageBack, imageAdd, imageQrType, imageDummyCode, imageQrCode;
    private PrimeRegularEditText editName, editBank, editBranchName, editBranchCode, editIban, editAccountNo, editAccountTitle;
    private EnsoRegularTextview txtGenerateQr;
    private TextView txtMenu, txtTagline;
    private QrObject qrObject;
    private String qrType, menuText, btnText;
    private boolean isNew, isHistory;
    private LinearLayout layoutQrType;
    private RelativeLayout layoutQrCode;
    private Management management;

    //region Override Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the form is made of
        // edit fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_create_bank_qr_code);
        getIntentData();
        initUI();
    }
    //endregion

    //region Custom Method
    private void getIntentData() {
        // qrType and qrObject can be absent; the history setup, populateDetail and sharing all
        // call methods on them, so those modes need both extras.
        qrType = getIntent().getStringExtra(Constant.IntentKey.QR_TYPE);
        qrObject = getIntent().getParcelableExtra(Constant.IntentKey.QR_OBJECT);
        // Both flags default to false, which gives the empty create form.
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

        // The share icon is made visible only for an existing object; otherwise the layout's own
        // visibility stays.
        if (isNew) {
            imageAdd.setVisibility(View.VISIBLE);
        }
        // isNew true picks the edit title and false picks the create title.
        menuText = (!isNew) ? Utility.getStringFromRes(this, R.string.create_qr_code) : Utility.getStringFromRes(this, R.string.edit_qr_code);
        txtMenu = findViewById(R.id.txt_menu);
        txtMenu.setText(menuText);

        layoutQrType = findViewById(R.id.layout_qr_type);
        layoutQrCode = findViewById(R.id.layout_qr_code);
        txtTagline = findViewById(R.id.txt_tagline);
        imageQrType = findViewById(R.id.image_qr_type);
        imageDummyCode = findViewById(R.id.image_dummy_code);
        imageQrCode = findViewById(R.id.image_qr_code);

        editName = findViewById(R.id.edit_name);
        editBank = findViewById(R.id.edit_bank);
        editBranchName = findViewById(R.id.edit_branch_name);
        editBranchCode = findViewById(R.id.edit_branch_code);
        editIban = findViewById(R.id.edit_iban);
        editAccountNo = findViewById(R.id.edit_account_no);
        editAccountTitle = findViewById(R.id.edit_account_title);

        txtGenerateQr = findViewById(R.id.txt_generate_qr);

        // populateDetail runs before the history block so that block's settings win, for example
        // showing the generate button again after populateDetail hid it.
        if (isNew) {
            populateDetail(qrObject);
        }

        if (isHistory) {
            txtGenerateQr.setVisibility(View.VISIBLE);
            txtGenerateQr.setText(Utility.getButtonText(this, qrType.toUpperCase()));
            imageAdd.setVisibility(View.GONE);
            layoutQrCode.setVisibility(View.GONE);
            layoutQrType.setVisibility(View.VISIBLE);
            // qrType is upper-cased to match the enum constant names; Constant.BOOKMARK.valueOf
            // throws IllegalArgumentException if it names none.
            imageQrType.setImageResource(Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrType.toUpperCase())));
            // The tagline takes the button label in lower case and the type with a capital first
            // letter, so the button text must already be set.
            String tagline = String.format(Utility.getStringFromRes(this, R.string.qr_tagline), txtGenerateQr.getText().toString().toLowerCase(), Utility.capitalize(qrType.toLowerCase()));
            txtTagline.setText(tagline);
        }
        imageBack.setOnClickListener(this);
        txtGenerateQr.setOnClickListener(this);
        imageAdd.setOnClickListener(this);
    }

    private void populateDetail(QrObject qrObject) {
        imageDummyCode.setVisibility(View.GONE);
        imageQrCode.setVisibility(View.VISIBLE);
        // In history mode the code image area is hidden afterwards, so the stored picture is not
        // loaded.
        if (!isHistory) {
            Picasso.with(this).load(Utility.getQRPicture(this, qrObject)).into(imageQrCode);
        }

        editName.setText(qrObject.getName());
        editBank.setText(qrObject.getBankName());
        editBranchName.setText(qrObject.getBranchName());
        editBranchCode.setText(qrObject.getBranchCode());
        editIban.setText(qrObject.getIbanNo());
        editAccountNo.setText(qrObject.getAccountNo());
        editAccountTitle.setText(qrObject.getAccountTitle());
        // The button is hidden so a saved code is not generated again; history mode shows it
        // again.
        txtGenerateQr.setVisibility(View.GONE);
    }
    //endregion

    //region Override Method
    @Override
    public void onClick(View v) {
        if (v == imageBack) {
            finish();
        }
        if (v == imageAdd) {
            // The picture is copied to the external path only when no file exists there yet, so
            // later shares reuse that copy.
            if (!Utility.isQrExist(Utility.getExternalFilePath(this, qrObject))) {
                Utility.saveFileIntoExternalStorage(this, Utility.getQRPicture(this, qrObject).getAbsolutePath(), Utility.getExternalFilePath(this, qrObject));
            }
            Utility.shareQr(this, Utility.getExternalFilePath(this, qrObject));
        }
        if (v == txtGenerateQr) {
            // For a history entry the button creates nothing: the details fill the bank_share_it
            // string, which goes to the clipboard and then to a share sheet.
            if (isHistory) {
                String message = String.format(Utility.getStringFromRes(this, R.string.bank_share_it), qrObject.getName(), qrObject.getBankName(), qrObject.getBranchName(), qrObject.getBranchCode(), qrObject.getAccountTitle(), qrObject.getAccountNo(), qrObject.getIbanNo());
                Utility.copyData(this, message);
                Utility.shareData(this, message);
                return;
            }

            // A field that isEmptyString reports as empty ends the click with no message, so all
            // seven fields are required.
            if (Utility.isEmptyString(editName.getText().toString())) return;
            if (Utility.isEmptyString(editBank.getText().toString())) return;
            if (Utility.isEmptyString(editBranchName.getText().toString())) return;
            if (Utility.isEmptyString(editBranchCode.getText().toString())) return;
            if (Utility.isEmptyString(editIban.getText().toString())) return;
            if (Utility.isEmptyString(editAccountNo.getText().toString())) return;
            if (Utility.isEmptyString(editAccountTitle.getText().toString())) return;

            // The qrCode value is qrType, an underscore and the current time; it is the key passed
            // to saveQrCode and it is stored in the record.
            QrObject object = new QrObject()
                    .setName(editName.getText().toString())
                    .setBankName(editBank.getText().toString())
                    .setBranchName(editBranchName.getText().toString())
                    .setBranchCode(editBranchCode.getText().toString())
                    .setIbanNo(editIban.getText().toString())
                    .setAccountNo(editAccountNo.getText().toString())
                    .setAccountTitle(editAccountTitle.getText().toString())
                    .setType(Constant.OPERATION.BOOKMARK.name())
                    .setQrCode(qrType + "_" + Utility.getCurrentTime())
                    .setQrType(qrType);

            // Utility.getBank builds the payload; the code is drawn light blue on white at 250 by
            // 250 pixels, with UTF-8 so non-ASCII text encodes.
            Bitmap bitmap = QRCode.from(Utility.getBank(object))
                    .withCharset("UTF-8")
                    .withColor(Utility.getColourFromRes(this, R.color.lightBlue), Utility.getColourFromRes(this, R.color.white))
                    .withSize(250, 250).bitmap();

            imageQrCode.setImageBitmap(bitmap);
            imageDummyCode.setVisibility(View.GONE);
            // The image is saved before the database insert, both under the same qrCode key, and
            // the record is stored as GIROCODE whatever qrType holds.
            Utility.saveQrCode(this, bitmap, object.getQrCode());
            management.saveQrCode(Constant.OPERATION.BOOKMARK, Constant.BOOKMARK.GIROCODE, Constant.SQL_OPERATION.INSERT, object);
            // An interstitial ad follows each completed generation.
            Utility.showInterstitialAd(this);
        }
    }
    //endregion

}
