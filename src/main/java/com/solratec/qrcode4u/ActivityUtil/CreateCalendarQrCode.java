/*
 * Builds, shows and shares a calendar-event QR code, with the mode set by intent extras. Date and
 * times are picked in dialogs that report back through the DateAndTime callbacks, which write the
 * picked text into the three text views; generation reads those views, turns them back into
 * timestamps, encodes the event into a 250 by 250 bitmap, saves the image and inserts the record
 * through Management. With isNew a passed object fills the form and its stored image is shown;
 * with isHistory the button adds the event through Utility instead of generating. getIntentData
 * runs before initUI because the UI setup reads those flags.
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
import com.solratec.qrcode4u.InterfaceUtil.DateAndTime;
import com.solratec.qrcode4u.ManagementUtil.Management;
import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.R;
import com.solratec.qrcode4u.TextviewUtil.EnsoRegularTextview;
import com.solratec.qrcode4u.TextviewUtil.PrimeRegularTextview;
import com.solratec.qrcode4u.Utility.Utility;
import com.squareup.picasso.Picasso;

import net.glxn.qrgen.android.QRCode;

public class CreateCalendarQrCode extends AppCompatActivity implements View.OnClickListener, DateAndTime {
    private ImageView imageBack, imageAdd, imageQrType, imageDummyCode, imageQrCode;
    private PrimeRegularEditText editOrganizer, editEmail, editNotes;
    private EnsoRegularTextview txtGenerateQr;
    private String qrType, menuText, selectedTime, selectedDate;
    private TextView txtMenu, txtTagline;
    private LinearLayout layoutQrType;
    private RelativeLayout layoutQrCode;
    private boolean isNew, isHistory;
    private QrObject qrObject;
    private PrimeRegularTextview txtDate, txtStartTime, txtEndTime;
    private Management management;

    //region Override Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden on entry, even though the form opens on edit fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_create_calendar_qr_code);
        getIntentData();
        initUI();
    }
    //endregion

    //region Custom Method
    private void getIntentData() {
        qrType = getIntent().getStringExtra(Constant.IntentKey.QR_TYPE);
        // qrObject and qrType can be absent; populateDetail, the history header and sharing call
        // methods on them, so those modes need both extras.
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
        menuText = (!isNew) ? Utility.getStringFromRes(this, R.string.create_qr_code) : Utility.getStringFromRes(this, R.string.edit_qr_code);
        txtMenu = findViewById(R.id.txt_menu);
        txtMenu.setText(menuText);

        layoutQrType = findViewById(R.id.layout_qr_type);
        layoutQrCode = findViewById(R.id.layout_qr_code);
        txtTagline = findViewById(R.id.txt_tagline);
        imageQrType = findViewById(R.id.image_qr_type);
        imageDummyCode = findViewById(R.id.image_dummy_code);
        imageQrCode = findViewById(R.id.image_qr_code);

        editOrganizer = findViewById(R.id.edit_organizer);
        txtDate = findViewById(R.id.txt_date);
        editEmail = findViewById(R.id.edit_email);
        txtStartTime = findViewById(R.id.txt_start_time);
        txtEndTime = findViewById(R.id.txt_end_time);
        editNotes = findViewById(R.id.edit_notes);

        txtGenerateQr = findViewById(R.id.txt_generate_qr);

        // This runs before the history block, so settings there, such as showing the button again,
        // override those made in populateDetail.
        if (isNew) {
            populateDetail(qrObject);
        }

        if (isHistory) {
            txtGenerateQr.setVisibility(View.VISIBLE);
            txtGenerateQr.setText(Utility.getButtonText(this, qrType.toUpperCase()));
            imageAdd.setVisibility(View.GONE);
            layoutQrCode.setVisibility(View.GONE);
            layoutQrType.setVisibility(View.VISIBLE);
            // valueOf throws IllegalArgumentException when the upper-cased qrType names no
            // BOOKMARK constant.
            imageQrType.setImageResource(Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrType.toUpperCase())));
            // The tagline reads the button label set above, so the button text must be set first.
            String tagline = String.format(Utility.getStringFromRes(this, R.string.qr_tagline), txtGenerateQr.getText().toString().toLowerCase(), Utility.capitalize(qrType.toLowerCase()));
            txtTagline.setText(tagline);
        }
        imageBack.setOnClickListener(this);
        txtGenerateQr.setOnClickListener(this);
        imageAdd.setOnClickListener(this);
        txtDate.setOnClickListener(this);
        txtStartTime.setOnClickListener(this);
        txtEndTime.setOnClickListener(this);
    }

    private void populateDetail(QrObject qrObject) {
        imageDummyCode.setVisibility(View.GONE);
        imageQrCode.setVisibility(View.VISIBLE);
        if (!isHistory) {
            Picasso.with(this).load(Utility.getQRPicture(this, qrObject)).into(imageQrCode);
        }

        editOrganizer.setText(qrObject.getOrganizer());
        editNotes.setText(qrObject.getSummary());
        // Stored values are timestamps; the two flags pick date-only or time-only text, the same
        // pairs convertDateTimeIntoStamp uses when saving.
        txtDate.setText(Utility.convertTimeIntoDate(true, false, qrObject.getDate()));
        txtStartTime.setText(Utility.convertTimeIntoDate(false, true, qrObject.getStartTime()));
        txtEndTime.setText(Utility.convertTimeIntoDate(false, true, qrObject.getEndTime()));
        editEmail.setText(qrObject.getEmail());
        // The button is hidden so an existing code is not generated again; history mode shows it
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
        // Both time fields share one picker call; the flag is false for start and true for end,
        // matching how onGetTime chooses which text to fill.
        if (v == txtStartTime) {
            // The time picker gets the framework fragment manager, while the date picker below
            // gets the support one.
            Utility.showTimePiker(this, this, getFragmentManager(), false);
        }
        if (v == txtEndTime) {
            Utility.showTimePiker(this, this, getFragmentManager(), true);
        }
        if (v == txtDate) {
            Utility.showDatePicker(this, this, getSupportFragmentManager());
        }
        if (v == imageAdd) {
            // History entries have no share action here; their icon is hidden in initUI anyway.
            if (isHistory) {
                return;
            }
            // The picture is copied to external storage only if no file exists at that path yet.
            if (!Utility.isQrExist(Utility.getExternalFilePath(this, qrObject))) {
                Utility.saveFileIntoExternalStorage(this, Utility.getQRPicture(this, qrObject).getAbsolutePath(), Utility.getExternalFilePath(this, qrObject));
            }
            Utility.shareQr(this, Utility.getExternalFilePath(this, qrObject));
        }
        if (v == txtGenerateQr) {
            if (isHistory) {
                // A history entry's button hands the stored object to Utility.addEvent and
                // generates nothing.
                Utility.addEvent(this, qrObject);
                return;
            }
            // A field that isEmptyString reports as empty ends the click with no message; the date
            // and time texts are only filled by the pickers or by populateDetail.
            if (Utility.isEmptyString(editOrganizer.getText().toString())) return;
            if (Utility.isEmptyString(txtDate.getText().toString())) return;
            if (Utility.isEmptyString(editEmail.getText().toString())) return;
            if (Utility.isEmptyString(txtStartTime.getText().toString())) return;
            if (Utility.isEmptyString(txtEndTime.getText().toString())) return;
            if (Utility.isEmptyString(editNotes.getText().toString())) return;
            // Display texts go back to timestamps with the same flag pairs used for display, so
            // the date and each time are kept as separate stamps.
            QrObject object = new QrObject()
                    .setOrganizer(editOrganizer.getText().toString())
                    .setDate(Utility.convertDateTimeIntoStamp(true, false, txtDate.getText().toString()))
                    .setEndTime(Utility.convertDateTimeIntoStamp(false, true, txtEndTime.getText().toString()))
                    .setStartTime(Utility.convertDateTimeIntoStamp(false, true, txtStartTime.getText().toString()))
                    .setEmail(editEmail.getText().toString())
                    .setSummary(editNotes.getText().toString())
                    .setType(Constant.OPERATION.BOOKMARK.name())
                    .setQrCode(qrType + "_" + Utility.getCurrentTime())
                    .setQrType(qrType);
            // Utility.getEvent builds the payload; the code is drawn light blue on white at 250 by
            // 250 pixels in UTF-8.
            Bitmap bitmap = QRCode.from(Utility.getEvent(object))
                    .withCharset("UTF-8")
                    .withColor(Utility.getColourFromRes(this, R.color.lightBlue), Utility.getColourFromRes(this, R.color.white))
                    .withSize(250, 250).bitmap();

            imageQrCode.setImageBitmap(bitmap);
            imageDummyCode.setVisibility(View.GONE);
            // The image is saved before the insert, both under the same qrCode key, and the record
            // is stored as ICAL whatever qrType holds.
            Utility.saveQrCode(this, bitmap, object.getQrCode());
            management.saveQrCode(Constant.OPERATION.BOOKMARK, Constant.BOOKMARK.ICAL, Constant.SQL_OPERATION.INSERT, object);
            Utility.showInterstitialAd(this);
        }
    }
    //endregion

    //region Override Method
    @Override
    public void onGetTime(String time, boolean isEndTime) {
        // selectedTime keeps the last picked time whichever field it went to; generation reads the
        // text views, not this field.
        selectedTime = time;
        ((!isEndTime) ? txtStartTime : txtEndTime).setText(selectedTime);
    }

    @Override
    public void onGetDate(String date) {
        // The date is kept as display text; it becomes a timestamp only when the code is
        // generated.
        selectedDate = date;
        txtDate.setText(selectedDate);
    }
    //endregion

}
