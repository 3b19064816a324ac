/*
 * Builds a QR code for one of several bookmark types (email, SMS, telephone, URL, location,
 * YouTube, bookmark, Google Play) from a title field and a detail field, shows it, saves the image
 * and records it through Management. onCreate reads the intent extras, and initUI then sets up the
 * views for the isNew and isHistory flags and the type; populateDetail fills the fields from a
 * passed QrObject. The generate button calls getRequiredSchema, which rebuilds qrObject from the
 * fields before QRGen renders it. The share button copies the stored image to external storage
 * when it is not there yet, then shares it. The location type uses the Place Picker, whose result
 * fills the location label and the coordinates field.
 */
package com.solratec.qrcode4u.ActivityUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.solratec.qrcode4u.ConstantUtil.Constant;
import com.solratec.qrcode4u.ConstantUtil.Constant.BOOKMARK;
import com.solratec.qrcode4u.ConstantUtil.Constant.IntentKey;
import com.solratec.qrcode4u.ConstantUtil.Constant.OPERATION;
import com.solratec.qrcode4u.ConstantUtil.Constant.RequestCode;
import com.solratec.qrcode4u.ConstantUtil.Constant.SQL_OPERATION;
import com.solratec.qrcode4u.EditTextUtil.PrimeRegularEditText;
import com.solratec.qrcode4u.ManagementUtil.Management;
import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.R;
import com.solratec.qrcode4u.TextviewUtil.EnsoRegularTextview;
import com.solratec.qrcode4u.Utility.Utility;
import com.squareup.picasso.Picasso;

import net.glxn.qrgen.android.QRCode;
import net.glxn.qrgen.core.scheme.Schema;

import static com.solratec.qrcode4u.Utility.Utility.Logger;
import static com.solratec.qrcode4u.Utility.Utility.getExternalFilePath;
import static com.solratec.qrcode4u.Utility.Utility.saveFileIntoExternalStorage;
import static com.solratec.qrcode4u.Utility.Utility.shareQr;
import static com.solratec.qrcode4u.Utility.Utility.showInterstitialAd;

/*
 * This Activity class is responsible for generating QR Code from user entered data
 */

public class CreateUniversalQrCode extends AppCompatActivity implements View.OnClickListener {

    /**
     * When true, the screen is filled from the passed QrObject, the share icon is shown and the
     * header uses the edit string.
     */
    private boolean isNew;
    /**
     * When true, the generate button runs performOperationForUniversal on the existing qrObject
     * instead of generating a code, and the QR image area is hidden.
     */
    private boolean isHistory;
    /**
     * Last place returned by the picker in onActivityResult.
     */
    private Place place;
    /**
     * Raw type string from the intent. It is usually upper-cased before being passed to
     * BOOKMARK.valueOf, so it must name an enum constant without regard to case, or valueOf throws
     * IllegalArgumentException.
     */
    private String qrType;
    private String menuText;
    private String placeName;
    /**
     * Starts as the intent's object. Each generation replaces it, and the share button always uses
     * the current value.
     */
    private QrObject qrObject;
    private Management management;
    private ImageView imageBack;
    private ImageView imageAdd;
    private ImageView imageQrType;
    private ImageView imageQrCode;
    private ImageView imageDummyCode;
    private LinearLayout layoutQrType;
    private TextView txtMenu;
    private TextView txtLocation;
    private TextView txtTagline;
    private RelativeLayout layoutQrCode;
    private LinearLayout layoutLocation;
    private LinearLayout layoutTitle;
    private PrimeRegularEditText editTitle;
    private PrimeRegularEditText editTagline;
    private EnsoRegularTextview txtGenerateQr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though it starts with edit
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_create_universal_qr_code);
        // Must run before initUI, because initUI reads qrType, isNew, isHistory and qrObject.
        getIntentData();
        initUI();

    }

    private void getIntentData() {
        qrType = getIntent().getStringExtra(IntentKey.QR_TYPE);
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
        // Without this branch, the share icon keeps the visibility set in the layout.
        if (isNew)
            imageAdd.setVisibility(View.VISIBLE);
        // Picks create_qr_code when isNew is false and edit_qr_code when it is true.
        menuText = Utility.getStringFromRes(CreateUniversalQrCode.this, (!isNew) ? R.string.create_qr_code : R.string.edit_qr_code);
        txtMenu = findViewById(R.id.txt_menu);
        txtMenu.setText(menuText);
        txtLocation = findViewById(R.id.txt_location);
        layoutLocation = findViewById(R.id.layout_location);
        layoutTitle = findViewById(R.id.layout_title);
        layoutQrType = findViewById(R.id.layout_qr_type);
        layoutQrCode = findViewById(R.id.layout_qr_code);
        txtTagline = findViewById(R.id.txt_tagline);
        imageQrType = findViewById(R.id.image_qr_type);
        imageDummyCode = findViewById(R.id.image_dummy_code);
        imageQrCode = findViewById(R.id.image_qr_code);
        editTitle = findViewById(R.id.edit_title);
        editTagline = findViewById(R.id.edit_tagline);
        txtGenerateQr = findViewById(R.id.txt_generate_qr);
        // Runs only after every view has been looked up, since populateDetail writes to them. It
        // hides the generate button, but the isHistory block below shows it again, so history
        // entries keep the button.
        if (isNew)
            populateDetail(qrObject);
        // The location type swaps the title field for a tappable location label that opens the
        // place picker.
        if (BOOKMARK.valueOf(qrType.toUpperCase()) == BOOKMARK.GEOINFO) {
            layoutTitle.setVisibility(View.GONE);
            layoutLocation.setVisibility(View.VISIBLE);
        }
        if (isHistory) {
            txtGenerateQr.setVisibility(View.VISIBLE);
            txtGenerateQr.setText(Utility.getButtonText(CreateUniversalQrCode.this, qrType.toUpperCase()));
            imageAdd.setVisibility(View.GONE);
            layoutQrCode.setVisibility(View.GONE);
            layoutQrType.setVisibility(View.VISIBLE);
            // The icon comes from a map keyed by the enum constant, so the constant must have an
            // entry in getQrCodeTypeIcons.
            imageQrType.setImageResource(Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(qrType.toUpperCase())));
            // Fills the tagline template with the lower-cased button text and the capitalized
            // type; for example, qrType "email" becomes "Email".
            String qrTagline = String.format(Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.qr_tagline), txtGenerateQr.getText().toString().toLowerCase(), Utility.capitalize(qrType.toLowerCase()));
            txtTagline.setText(qrTagline);
        }
        // The same helper gives both hints: the first flag selects the title hint and the second
        // selects the detail hint.
        editTitle.setHint(populateData(qrType.toUpperCase(), true, false));
        editTagline.setHint(populateData(qrType.toUpperCase(), false, true));
        txtGenerateQr.setOnClickListener(this);
        imageBack.setOnClickListener(this);
        imageAdd.setOnClickListener(this);
        txtLocation.setOnClickListener(this);
    }

    /**
     * Returns the hint string for the title field (isFirst) or the detail field (isSecond), with
     * isFirst taking precedence. For example, ("SMS", true, false) gives the subject string and
     * ("SMS", false, true) gives the phone string. It returns null when neither flag is set or no
     * branch matches, which leaves the field without a hint.
     */
    private String populateData(String qrType, boolean isFirst, boolean isSecond) {
        String editHint = null;
        if (isFirst) {
            if (BOOKMARK.valueOf(qrType) == BOOKMARK.EMAIL) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.simple_title);
            } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.SMS) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.subject);
            } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.TELEPHONE) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.simple_title);
            } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.URL) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.simple_title);
            } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.GEOINFO) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.area_name);
            } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.YOUTUBE) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.video_title);
            } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.BOOKMARK) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.topic_name);
            } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.GOOGLEPLAY) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.name_of_app);
            }
        } else if (isSecond) {
            if (BOOKMARK.valueOf(qrType) == BOOKMARK.EMAIL) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.emal);
            } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.SMS) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.phone);
            } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.TELEPHONE) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.phone);
            } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.URL) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.website);
            } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.GEOINFO) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.coordinates);
            } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.YOUTUBE) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.video_id);
            } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.BOOKMARK) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.bookmark);
            } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.GOOGLEPLAY) {
                editHint = Utility.getStringFromRes(CreateUniversalQrCode.this, R.string.app_package);
            }
        }
        return editHint;
    }

    private void populateDetail(QrObject qrObject) {
        String title = null;
        String detail = null;
        imageDummyCode.setVisibility(View.GONE);
        imageQrCode.setVisibility(View.VISIBLE);
        // Logs the internal-storage path built from the object's code plus ".jpg".
        Logger("Image", getFilesDir() + "/" + qrObject.getQrCode() + ".jpg");

        if (!isHistory) {
            // Loads the previously saved picture of this object into the image view, except in
            // history mode, where the QR area is hidden.
            Picasso.with(CreateUniversalQrCode.this).load(Utility.getQRPicture(CreateUniversalQrCode.this, qrObject)).into(imageQrCode);
        }
        // Each type reads its detail from a different QrObject property; URL and BOOKMARK both use
        // the website.
        if (BOOKMARK.valueOf(qrType) == BOOKMARK.EMAIL) {
            title = qrObject.getTitle();
            detail = qrObject.getEmail();
        } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.SMS) {
            title = qrObject.getTitle();
            detail = qrObject.getPhone();
        } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.TELEPHONE) {
            title = qrObject.getTitle();
            detail = qrObject.getPhone();
        } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.URL) {
            title = qrObject.getTitle();
            detail = qrObject.getWebsite();
        } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.GEOINFO) {
            title = qrObject.getTitle();
            detail = qrObject.getCoordinates();
            // The title field is hidden for locations, so the title is shown in the location label
            // instead.
            txtLocation.setText(title);
        } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.YOUTUBE) {
            title = qrObject.getTitle();
            detail = qrObject.getVideoId();
        } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.BOOKMARK) {
            title = qrObject.getTitle();
            detail = qrObject.getWebsite();
        } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.GOOGLEPLAY) {
            title = qrObject.getTitle();
            detail = qrObject.getPlayStoreLink();
        }
        editTitle.setText(title);
        editTagline.setText(detail);
        // The code already exists, so the generate button is hidden.
        txtGenerateQr.setVisibility(View.GONE);
    }

    /**
     * Builds a new QrObject from the current field values and stores it in qrObject, so the later
     * save, database insert and share all use it. Its code is the type, an underscore and
     * Utility.getCurrentTime(), which also names the saved image. It returns the matching Utility
     * schema, or null with qrObject unchanged when the type matches no branch.
     */
    private Schema getRequiredSchema(String qrType) {
        // Logs the raw type next to its parsed enum constant.
        Logger("Schema", qrType + " " + BOOKMARK.valueOf(qrType));
        Schema schema = null;
        if (BOOKMARK.valueOf(qrType) == BOOKMARK.EMAIL) {
            qrObject = new QrObject().setEmail(editTagline.getText().toString()).setTitle(editTitle.getText().toString()).setQrType(qrType)
                    .setQrCode(qrType + "_" + Utility.getCurrentTime()).setType(OPERATION.BOOKMARK.name());
            schema = Utility.getEmail(qrObject);
        } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.SMS) {
            qrObject = new QrObject().setPhone(editTagline.getText().toString()).setTitle(editTitle.getText().toString()).setQrType(qrType)
                    .setQrCode(qrType + "_" + Utility.getCurrentTime()).setType(OPERATION.BOOKMARK.name());
            schema = Utility.getSms(qrObject);

        } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.TELEPHONE) {
            qrObject = new QrObject().setPhone(editTagline.getText().toString()).setTitle(editTitle.getText().toString()).setQrType(qrType)
                    .setQrCode(qrType + "_" + Utility.getCurrentTime()).setType(OPERATION.BOOKMARK.name());
            schema = Utility.getPhone(qrObject);
        } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.URL) {
            qrObject = new QrObject().setWebsite(editTagline.getText().toString()).setTitle(editTitle.getText().toString()).setQrType(qrType)
                    .setQrCode(qrType + "_" + Utility.getCurrentTime()).setType(OPERATION.BOOKMARK.name());
            schema = Utility.getUrl(qrObject);
        } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.GEOINFO) {
            // For locations, the title comes from the location label filled by the picker, not
            // from the hidden title field.
            qrObject = new QrObject().setCoordinates(editTagline.getText().toString()).setTitle(txtLocation.getText().toString()).setQrType(qrType)
                    .setQrCode(qrType + "_" + Utility.getCurrentTime()).setType(OPERATION.BOOKMARK.name());
            schema = Utility.getLocation(qrObject);
        } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.YOUTUBE) {
            qrObject = new QrObject().setVideoId(editTagline.getText().toString()).setTitle(editTitle.getText().toString()).setQrType(qrType)
                    .setQrCode(qrType + "_" + Utility.getCurrentTime()).setType(OPERATION.BOOKMARK.name());
            schema = Utility.getYoutube(qrObject);
        } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.BOOKMARK) {
            qrObject = new QrObject().setWebsite(editTagline.getText().toString()).setTitle(editTitle.getText().toString()).setQrType(qrType)
                    .setQrCode(qrType + "_" + Utility.getCurrentTime()).setType(OPERATION.BOOKMARK.name());
            schema = Utility.getBookmark(qrObject);
        } else if (BOOKMARK.valueOf(qrType) == BOOKMARK.GOOGLEPLAY) {
            qrObject = new QrObject().setPlayStoreLink(editTagline.getText().toString()).setTitle(editTitle.getText().toString()).setQrType(qrType)
                    .setQrCode(qrType + "_" + Utility.getCurrentTime()).setType(OPERATION.BOOKMARK.name());
            schema = Utility.getGooglePlay(qrObject);
        }
        return schema;
    }

    /**
     * Launches the Play Services place picker with the request code that onActivityResult checks.
     * If Play Services is missing or needs repair, the exception is only printed and no picker
     * opens.
     */
    private void openPlacePicker() {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            Logger("Place Picker", String.valueOf(RequestCode.PLACE_PICKER_REQUEST_CURRENT));
            startActivityForResult(builder.build(CreateUniversalQrCode.this), RequestCode.PLACE_PICKER_REQUEST_CURRENT);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker request is handled; a cancelled pick leaves the
        // label and coordinates unchanged.
        if (requestCode == RequestCode.PLACE_PICKER_REQUEST_CURRENT && resultCode == Activity.RESULT_OK) {
            place = PlacePicker.getPlace(CreateUniversalQrCode.this, data);
            double lat = place.getLatLng().latitude;
            double lon = place.getLatLng().longitude;
            // The label shows a city name looked up from the coordinates rather than the place's
            // own name.
            placeName = Utility.getCityNameByCoordinates(this, lat, lon, false);
            txtLocation.setText(placeName);
            // Writes the coordinates as "lat,lon"; for example, 12.5 and 77.25 give "12.5,77.25".
            // The location schema reads this value from the detail field.
            editTagline.setText(lat + "," + lon);
        }
    }

    @Override
    public void onClick(View v) {
        // finish() does not return, so the checks below still run, but v matches at most one of
        // these views.
        if (v == imageBack)
            finish();
        if (v == txtLocation)
            openPlacePicker();
        if (v == imageAdd) {
            // The image is copied from internal storage to the external path only when it is not
            // there yet, and is then shared from the external path in both cases.
            if (Utility.isQrExist(Utility.getExternalFilePath(CreateUniversalQrCode.this, qrObject)))
                shareQr(CreateUniversalQrCode.this, getExternalFilePath(CreateUniversalQrCode.this, qrObject));
            else {
                saveFileIntoExternalStorage(CreateUniversalQrCode.this, Utility.getQRPicture(CreateUniversalQrCode.this, qrObject).getAbsolutePath(), Utility.getExternalFilePath(CreateUniversalQrCode.this, qrObject));
                shareQr(CreateUniversalQrCode.this, getExternalFilePath(CreateUniversalQrCode.this, qrObject));
            }
        }
        if (v == txtGenerateQr) {
            if (isHistory) {
                // History entries act on the received object directly, without generating a new
                // code.
                Utility.performOperationForUniversal(CreateUniversalQrCode.this, qrObject, qrType);
            } else {
                // Generation needs a non-empty detail field, plus a non-empty location label for
                // locations or a non-empty title otherwise. Otherwise the click returns silently
                // with no message.
                if (!Utility.isEmptyString(editTagline.getText().toString())) {
                    if (BOOKMARK.valueOf(qrType.toUpperCase()) == BOOKMARK.GEOINFO) {
                        if (Utility.isEmptyString(txtLocation.getText().toString()))
                            return;
                    } else if (Utility.isEmptyString(editTitle.getText().toString()))
                        return;
                    // getRequiredSchema must run before the saves below, because it replaces
                    // qrObject, whose code names the saved file. The code is drawn 250 by 250
                    // pixels in light blue on white and encoded as UTF-8.
                    Bitmap qrCodeBitmap = QRCode.from(getRequiredSchema(qrType.toUpperCase()))
                            .withCharset("UTF-8")
                            .withColor(Utility.getColourFromRes(CreateUniversalQrCode.this, R.color.lightBlue), Utility.getColourFromRes(CreateUniversalQrCode.this, R.color.white))
                            .withSize(250, 250).bitmap();

                    imageQrCode.setImageBitmap(qrCodeBitmap);
                    imageDummyCode.setVisibility(View.GONE);
                    // The bitmap file is written under the new object's code before the database
                    // insert and before the interstitial ad is shown.
                    Utility.saveQrCode(CreateUniversalQrCode.this, qrCodeBitmap, qrObject.getQrCode());
                    management.saveQrCode(OPERATION.BOOKMARK, BOOKMARK.valueOf(qrType.toUpperCase()), SQL_OPERATION.INSERT, qrObject);
                    showInterstitialAd(CreateUniversalQrCode.this);
                }
            }
        }
    }
}
