/*
 * Lets the user create, view or act on a contact (vCard) QR code. getIntentData reads the mode
 * extras first, because initUI branches on them. On fresh entry, onClick checks eight text fields
 * and builds a QrObject. Utility.getVCard turns it into text, which is encoded into a 250×250
 * bitmap; the bitmap is saved as a file and inserted as a record through Management. With IS_NEW,
 * the received QrObject fills the form and its stored picture is shown, and the share icon exports
 * that picture. With IS_HISTORY, the preview becomes a type icon and tagline, and the button adds
 * the received object as a contact instead of generating.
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

public class CreateVCardQrCode extends AppCompatActivity implements View.OnClickListener{

    private LinearLayout layoutQrType;
    private RelativeLayout layoutQrCode;
    private ImageView imageDummyCode,imageQrCode,imageAdd,imageBack,imageQrType;
    private PrimeRegularEditText editName,
        editCompany,
        editTitle,
        editPhone,
        editAddress,
        editEmail,
        editWebsite,
        editNotes;
    private EnsoRegularTextview txtGenerateQr;
    private TextView txtTagline, txtMenu;
    /**
     * Both flags default to false when their extras are absent; the history block in initUI runs
     * after populateDetail and overrides what it hid.
     */
    private boolean isHistory,isNew;
    /**
     * Object from the intent, read by populateDetail, sharing and the add-contact action;
     * generation builds a separate local object and leaves this field as it was.
     */
    private QrObject qrObject;
    private String qrType,menuText;
    private Management management;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though the form starts with
        // edit fields.
        getWindow().setSoftInputMode ( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_create_qr_code);
        // Extras must be read before initUI, which depends on isNew, isHistory and qrType.
        getIntentData();
        initUI();
    }

    private void getIntentData() {
        qrType = getIntent().getStringExtra(Constant.IntentKey.QR_TYPE);
        qrObject = getIntent().getParcelableExtra(Constant.IntentKey.QR_OBJECT);
        isNew = getIntent().getBooleanExtra(Constant.IntentKey.IS_NEW,false);
        isHistory = getIntent().getBooleanExtra(Constant.IntentKey.IS_HISTORY,false);
    }

    private void initUI() {
        management = new Management(this);
        imageBack = findViewById(R.id.image_back); imageBack.setVisibility(View.VISIBLE);imageBack.setImageResource(R.drawable.ic_back);
        // The share icon stays hidden unless isNew, because the share path in onClick exports a
        // picture that only an existing code has; history mode hides it again below.
        imageAdd = findViewById(R.id.image_add); imageAdd.setImageResource(R.drawable.light_share_icon);
        if (isNew) {
            imageAdd.setVisibility(View.VISIBLE);
        }
        // isNew true picks the edit title and false picks the create title.
        menuText = Utility.getStringFromRes(this, !isNew ? R.string.create_qr_code : R.string.edit_qr_code);
        txtMenu = findViewById(R.id.txt_menu);txtMenu.setText(menuText);

        layoutQrType = findViewById(R.id.layout_qr_type);
        layoutQrCode = findViewById(R.id.layout_qr_code);
        txtTagline= findViewById(R.id.txt_tagline);
        imageQrType= findViewById(R.id.image_qr_type);
        imageDummyCode = findViewById(R.id.image_dummy_code);
        imageQrCode = findViewById(R.id.image_qr_code);
        editName = findViewById(R.id.edit_name);
        editCompany = findViewById(R.id.edit_company);
        editTitle = findViewById(R.id.edit_title);
        editPhone = findViewById(R.id.edit_phone);
        editAddress= findViewById(R.id.edit_address);
        editEmail = findViewById(R.id.edit_email);
        editWebsite = findViewById(R.id.edit_website);
        editNotes = findViewById(R.id.edit_notes);
        txtGenerateQr = findViewById(R.id.txt_generate_qr);

        // populateDetail reads qrObject directly, so IS_NEW needs a QR_OBJECT extra.
        if (isNew) populateDetail(qrObject);

        if (isHistory){
            txtGenerateQr.setVisibility(View.VISIBLE);
            // qrType must be non-null, and its upper-case form must name a Constant.BOOKMARK
            // constant, or valueOf below throws; for example, "vcard" maps to VCARD.
            txtGenerateQr.setText(Utility.getButtonText(this, qrType.toUpperCase()));
            imageAdd.setVisibility(View.GONE);
            layoutQrCode.setVisibility(View.GONE);
            layoutQrType.setVisibility(View.VISIBLE);
            imageQrType.setImageResource(Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrType.toUpperCase())));
            // Fills the two qr_tagline placeholders with the lower-cased button text and the
            // capitalized type, so this must run after the button text is set above.
            String tagline = String.format(Utility.getStringFromRes(this, R.string.qr_tagline), txtGenerateQr.getText().toString().toLowerCase(),Utility.capitalize(qrType.toLowerCase()));
            txtTagline.setText( tagline );
        }

        imageBack.setOnClickListener(this);
        txtGenerateQr.setOnClickListener(this);
        imageAdd.setOnClickListener(this);

    }

    /**
     * Shows the stored picture and copies all eight contact fields into the form. The generate
     * button is hidden because the code already exists.
     */
    private void populateDetail(QrObject qrObject) {
        imageDummyCode.setVisibility(View.GONE);
        imageQrCode.setVisibility(View.VISIBLE);
        // History mode hides the preview layout, so the picture load is skipped there.
        if (!isHistory)
            Picasso.with(this).load(Utility.getQRPicture(this, qrObject)).into(imageQrCode);

        editName.setText(qrObject.getName());
        editTitle.setText(qrObject.getTitle());
        editCompany.setText(qrObject.getCompany());
        editNotes.setText(qrObject.getNote());
        editAddress.setText(qrObject.getAddress());
        editPhone.setText(qrObject.getPhone());
        editEmail.setText(qrObject.getEmail());
        editWebsite.setText(qrObject.getWebsite());
        txtGenerateQr.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if ( v == imageBack ) {
            finish();
        }
        if ( v == imageAdd ) {
            if(isHistory) return;
            // The picture is copied to the external path only when no file is there yet, and
            // sharing always uses that external copy.
            if (!Utility.isQrExist(Utility.getExternalFilePath(this, qrObject))){
                Utility.saveFileIntoExternalStorage(this, Utility.getQRPicture(this, qrObject ).getAbsolutePath(), Utility.getExternalFilePath(this, qrObject));
            }

            Utility.shareQr(this, Utility.getExternalFilePath(this, qrObject ));
        }
        if ( v == txtGenerateQr ) {
            if(isHistory) {
                // History mode hands the received object to the contact insert and never generates
                // or saves anything.
                Utility.addContact(this, qrObject);
                return;
            }

            // Every one of the eight fields must be non-empty; the first empty one stops
            // generation before anything is built or saved.
            if (Utility.isEmptyString(editName.getText().toString())) return;
            if (Utility.isEmptyString(editCompany.getText().toString())) return;
            if (Utility.isEmptyString(editTitle.getText().toString())) return;
            if (Utility.isEmptyString(editPhone.getText().toString())) return;
            if (Utility.isEmptyString(editAddress.getText().toString())) return;
            if (Utility.isEmptyString(editEmail.getText().toString())) return;
            if (Utility.isEmptyString(editWebsite.getText().toString())) return;
            if (Utility.isEmptyString(editNotes.getText().toString())) return;
            QrObject qrObject = new QrObject()
                    .setName(editName.getText().toString())
                    .setCompany(editCompany.getText().toString())
                    .setTitle(editTitle.getText().toString())
                    .setPhone(editPhone.getText().toString())
                    .setAddress(editAddress.getText().toString())
                    .setEmail(editEmail.getText().toString())
                    .setWebsite(editWebsite.getText().toString())
                    .setNote(editNotes.getText().toString())
                    .setType(Constant.OPERATION.BOOKMARK.name())
                    .setQrCode(qrType+"_"+Utility.getCurrentTime())
                    .setQrType(qrType);
            // UTF-8 keeps non-ASCII contact text intact; modules are drawn in light blue on white
            // at 250×250 pixels.
            Bitmap vCardBitmap = QRCode.from(Utility.getVCard(qrObject))
                    .withCharset("UTF-8")
                    .withColor(Utility.getColourFromRes(this, R.color.lightBlue), Utility.getColourFromRes(this, R.color.white))
                    .withSize(250, 250)
                    .bitmap();
            imageQrCode.setImageBitmap(vCardBitmap);
            imageDummyCode.setVisibility(View.GONE);

            // Each successful tap writes a new image and inserts a new record, tagged BOOKMARK and
            // VCARD.
            Utility.saveQrCode(this ,vCardBitmap , qrObject.getQrCode());
            management.saveQrCode(Constant.OPERATION.BOOKMARK, Constant.BOOKMARK.VCARD, Constant.SQL_OPERATION.INSERT, qrObject);
            Utility.showInterstitialAd(this);
        }
    }
}
