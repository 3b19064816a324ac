/*
 * Carries one QR code's data for every supported type as nullable strings, and passes it between
 * Android components as a Parcelable. Every setter stores the value as given and returns this, so
 * calls can be chained, as in new QrObject().setName(n).setPhone(p). writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order. CREATOR is what Android uses to
 * rebuild the object, for example after ScanFragment puts one into an Intent.
 */
package com.solratec.qrcode4u.ObjectUtil;

import android.os.Parcel;
import android.os.Parcelable;

public class QrObject implements Parcelable {
    /**
     * All 31 values are strings, including the isHidden flag, the date and the start and end
     * times, so one writeString/readString pair serializes each of them with no type conversion.
     */
    private String id,name,company,title,phone,email,address,website,note,qrCode,type,date,organizer,
            startTime,endTime,summary,videoId,coordinates,playStoreLink,
            username,password,eap,accountTitle,accountNo,ibanNo,branchCode,branchName,bankName,qrType,isHidden,authentication;

    /**
     * Sets only authentication; every other field starts null.
     */
    public QrObject(String authentication){
        this.authentication=authentication;
    }

    public String getId() {
        return id;
    }

    public QrObject setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public QrObject setName(String name) {
        this.name = name;
        return this;
    }

    public String getCompany() {
        return company;
    }

    public QrObject setCompany(String company) {
        this.company = company;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public QrObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public QrObject setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public QrObject setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public QrObject setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getWebsite() {
        return website;
    }

    public QrObject setWebsite(String website) {
        this.website = website;
        return this;
    }

    public String getNote() {
        return note;
    }

    public QrObject setNote(String note) {
        this.note = note;
        return this;
    }

    public String getQrCode() {
        return qrCode;
    }

    public QrObject setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public String getType() {
        return type;
    }

    public QrObject setType(String type) {
        this.type = type;
        return this;
    }

    public String getDate() {
        return date;
    }

    public QrObject setDate(String date) {
        this.date = date;
        return this;
    }

    public String getOrganizer() {
        return organizer;
    }

    public QrObject setOrganizer(String organizer) {
        this.organizer = organizer;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public QrObject setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public QrObject setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public QrObject setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getVideoId() {
        return videoId;
    }

    public QrObject setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public QrObject setCoordinates(String coordinates) {
        this.coordinates = coordinates;
        return this;
    }

    public String getPlayStoreLink() {
        return playStoreLink;
    }

    public QrObject setPlayStoreLink(String playStoreLink) {
        this.playStoreLink = playStoreLink;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public QrObject setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public QrObject setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getEap() {
        return eap;
    }

    public QrObject setEap(String eap) {

        this.eap = eap;
        return this;
    }

    public String getAccountTitle() {
        return accountTitle;
    }

    public QrObject setAccountTitle(String accountTitle) {
        this.accountTitle = accountTitle;
        return this;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public QrObject setAccountNo(String accountNo) {
        this.accountNo = accountNo;
        return this;
    }

    public String getIbanNo() {
        return ibanNo;
    }

    public QrObject setIbanNo(String ibanNo) {
        this.ibanNo = ibanNo;
        return this;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public QrObject setBranchCode(String branchCode) {
        this.branchCode = branchCode;
        return this;
    }

    public String getBranchName() {
        return branchName;
    }

    public QrObject setBranchName(String branchName) {
        this.branchName = branchName;
        return this;
    }

    public String getBankName() {
        return bankName;
    }

    public QrObject setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public String getQrType() {
        return qrType;
    }

    /**
     * When upper-cased, this value must match a Constant.BOOKMARK name, because ScanFragment looks
     * it up with valueOf after a scan.
     */
    public QrObject setQrType(String qrType) {
        this.qrType = qrType;
        return this;
    }

    public String getIsHidden() {
        return isHidden;
    }

    public QrObject setIsHidden(String isHidden) {
        this.isHidden = isHidden;
        return this;
    }

    public String getAuthentication() {
        return authentication;
    }

    public QrObject setAuthentication(String authentication) {
        this.authentication = authentication;
        return this;
    }

    /**
     * Leaves every field null, including authentication.
     */
    public QrObject() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor that would need special handling.
        return 0;
    }

    /**
     * The flags argument is not used; the same 31 strings are written whatever the caller asks
     * for.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the fields in declaration order, from id down to authentication. A new field has
        // to be added here and in the Parcel constructor at the same position; otherwise every
        // later read shifts. For example, if a value were written after name but read after
        // company, company would receive it and each field after it would be off by one.
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.company);
        parcel.writeString(this.title);
        parcel.writeString(this.phone);
        parcel.writeString(this.email);
        parcel.writeString(this.address);
        parcel.writeString(this.website);
        parcel.writeString(this.note);
        parcel.writeString(this.qrCode);
        parcel.writeString(this.type);
        parcel.writeString(this.date);
        parcel.writeString(this.organizer);
        parcel.writeString(this.startTime);
        parcel.writeString(this.endTime);
        parcel.writeString(this.summary);
        parcel.writeString(this.videoId);
        parcel.writeString(this.coordinates);
        parcel.writeString(this.playStoreLink);
        parcel.writeString(this.username);
        parcel.writeString(this.password);
        parcel.writeString(this.eap);
        parcel.writeString(this.accountTitle);
        parcel.writeString(this.accountNo);
        parcel.writeString(this.ibanNo);
        parcel.writeString(this.branchCode);
        parcel.writeString(this.branchName);
        parcel.writeString(this.bankName);
        parcel.writeString(this.qrType);
        parcel.writeString(this.isHidden);
        parcel.writeString(this.authentication);

    }

    /**
     * Reads the 31 strings back in the order writeToParcel wrote them; readString returns null
     * where writeString wrote a null, so unset fields stay null after the round trip.
     */
    protected QrObject(Parcel in) {
        this.id = in.readString();
        this.name =in.readString();
        this.company =in.readString();
        this.title =in.readString();
        this.phone =in.readString();
        this.email =in.readString();
        this.address =in.readString();
        this.website =in.readString();
        this.note = in.readString();
        this.qrCode = in.readString();
        this.type = in.readString();
        this.date = in.readString();
        this.organizer = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.summary = in.readString();
        this.videoId = in.readString();
        this.coordinates =in.readString();
        this.playStoreLink =in.readString();
        this.username =in.readString();
        this.password =in.readString();
        this.eap =in.readString();
        this.accountTitle =in.readString();
        this.accountNo = in.readString();
        this.ibanNo = in.readString();
        this.branchCode = in.readString();
        this.branchName = in.readString();
        this.bankName = in.readString();
        this.qrType =in.readString();
        this.isHidden =in.readString();
        // authentication is written last and read last; it is the only field that the one-argument
        // constructor also sets.
        this.authentication=in.readString();
    }

    /**
     * Android finds this public static field by name when unparceling; createFromParcel delegates
     * to the Parcel constructor, so CREATOR does no reading of its own.
     */
    public static final Creator<QrObject> CREATOR = new Creator<QrObject>() {
        @Override
        public QrObject createFromParcel(Parcel in) {
            return new QrObject(in);
        }

        @Override
        public QrObject[] newArray(int size) {
            // Gives a typed array of the requested size with every slot null, ready for the
            // framework to fill.
            return new QrObject[size];
        }
    };

    @Override
    public String toString() {
        // Prints every field in declaration order, a null field as the word null, with each value
        // in single quotes.
        return "QrObject{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", company='" + company + '\'' +
                ", title='" + title + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", website='" + website + '\'' +
                ", note='" + note + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", type='" + type + '\'' +
                ", date='" + date + '\'' +
                ", organizer='" + organizer + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", summary='" + summary + '\'' +
                ", videoId='" + videoId + '\'' +
                ", coordinates='" + coordinates + '\'' +
                ", playStoreLink='" + playStoreLink + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", eap='" + eap + '\'' +
                ", accountTitle='" + accountTitle + '\'' +
                ", accountNo='" + accountNo + '\'' +
                ", ibanNo='" + ibanNo + '\'' +
                ", branchCode='" + branchCode + '\'' +
                ", branchName='" + branchName + '\'' +
                ", bankName='" + bankName + '\'' +
                ", qrType='" + qrType + '\'' +
                ", isHidden='" + isHidden + '\'' +
                ", authentication='" + authentication + '\'' +
                '}';
    }
}
