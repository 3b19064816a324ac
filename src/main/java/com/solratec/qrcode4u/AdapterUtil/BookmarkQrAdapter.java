/*
 * Drives a RecyclerView of saved QR codes for either a bookmark list or a history list, chosen by
 * the isHistory flag given at construction. Each element is either an EmptyState, shown as a
 * placeholder row, or a QrObject, shown as a card whose title, tagline and icon depend on its QR
 * type. Row taps, delete taps and, in bookmark mode only, detail taps are forwarded with the row's
 * position to the abstract onSelectQrType, onDelete and onShare, which a subclass implements. The
 * list is held by reference, so whoever changes it must notify the adapter.
 */
package com.solratec.qrcode4u.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solratec.qrcode4u.ConstantUtil.Constant.BOOKMARK;
import com.solratec.qrcode4u.ObjectUtil.EmptyState;
import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.R;
import com.solratec.qrcode4u.TextviewUtil.EnsoRegularTextview;
import com.solratec.qrcode4u.TextviewUtil.PrimeRegularTextview;
import com.solratec.qrcode4u.Utility.Utility;

import java.util.ArrayList;

public abstract class BookmarkQrAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Object> qrCodeArrays = new ArrayList<>();
    private ArrayList<Object> qrCode = new ArrayList<>();
    /**
     * Scratch values that onBindViewHolder fills for the row being bound and then copies into that
     * row's views; they are shared by all rows rather than kept per holder.
     */
    private String title, tagline;
    /**
     * layout is set in onCreateViewHolder just before inflating; icon holds a drawable resource id
     * chosen per QR type.
     */
    private int layout, icon;
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; they only need
     * to differ from each other.
     */
    private int NO_DATA = 1;
    private int QR_CODE_TYPE = 2;
    /**
     * Selects history layouts instead of bookmark layouts and suppresses the share listener; stays
     * false unless the three-argument constructor is used.
     */
    private boolean isHistory = false;

    public BookmarkQrAdapter(Context context, ArrayList<Object> qrCodeArrays) {
        this.context = context;
        this.qrCodeArrays = qrCodeArrays;
    }

    public BookmarkQrAdapter(Context context, ArrayList<Object> qrCodeArrays, boolean isHistory) {
        this.context = context;
        this.qrCodeArrays = qrCodeArrays;
        this.isHistory = isHistory;
    }

    @Override
    public int getItemViewType(int position) {

        // An element that is neither EmptyState nor QrObject also maps to NO_DATA, but
        // onBindViewHolder casts NO_DATA items to EmptyState, so the list must hold only these two
        // types.
        if (qrCodeArrays.get(position) instanceof EmptyState) {
            return NO_DATA;
        } else if (qrCodeArrays.get(position) instanceof QrObject) {
            return QR_CODE_TYPE;
        }
        return NO_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null only for a view type other than the two codes, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == NO_DATA) {


            // History and bookmark modes use different empty-state layouts; both must contain
            // image_placeholder, txt_title and txt_tagline for EmptyHolder to find.
            layout = isHistory ? R.layout.history_empty_state_layout
                    : R.layout.empty_state_item_layout;

            // Inflated with attachToRoot false so the parent supplies layout params while
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

            viewHolder = new EmptyHolder(view);

        } else if (viewType == QR_CODE_TYPE) {

            // Both card layouts must provide every id QrCodeHolder looks up; in history mode the
            // detail button gets no listener.
            layout = isHistory ? R.layout.history_qr_code_item_layout
                    : R.layout.bookmark_qr_code_item_layout;

            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            viewHolder = new QrCodeHolder(view);

        }

        return viewHolder;
    }

    public abstract void onSelectQrType(int position);

    public abstract void onShare(int position);

    public abstract void onDelete(int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Utility.Logger("Adapter", "Working");
        if (holder instanceof QrCodeHolder) {

            final QrCodeHolder qrCodeHolder = (QrCodeHolder) holder;

            QrObject qrObject = (QrObject) qrCodeArrays.get(position);

            Utility.Logger("Qr Type", qrObject.getQrType());
            // Picks which two QrObject fields become title and tagline from the type name,
            // compared case-insensitively with the BOOKMARK constant names; for example a VCARD
            // shows its name over its title and a WIFI code shows username over password. The icon
            // is looked up by BOOKMARK constant in the map from Utility.getQrCodeTypeIcons.
            if (qrObject.getQrType().equalsIgnoreCase(BOOKMARK.VCARD.name())) {

                title = qrObject.getName();
                tagline = qrObject.getTitle();
                icon = Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(qrObject.getQrType()));
            } else if (qrObject.getQrType().equalsIgnoreCase(BOOKMARK.URL.name())) {

                title = qrObject.getTitle();
                tagline = qrObject.getWebsite();
                icon = Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(qrObject.getQrType()));
            } else if (qrObject.getQrType().equalsIgnoreCase(BOOKMARK.EMAIL.name())) {

                title = qrObject.getTitle();
                tagline = qrObject.getEmail();
                icon = Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(qrObject.getQrType()));
            } else if (qrObject.getQrType().equalsIgnoreCase(BOOKMARK.TELEPHONE.name())) {

                title = qrObject.getTitle();
                tagline = qrObject.getPhone();
                icon = Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(qrObject.getQrType()));
            } else if (qrObject.getQrType().equalsIgnoreCase(BOOKMARK.YOUTUBE.name())) {

                title = qrObject.getTitle();
                tagline = qrObject.getVideoId();
                icon = Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(qrObject.getQrType()));
            } else if (qrObject.getQrType().equalsIgnoreCase(BOOKMARK.SMS.name())) {

                // SMS, like VCARD, WIFI, ICAL, MECARD and GIROCODE, leads with a non-title field:
                // the phone number becomes the title and the stored title becomes the tagline.
                title = qrObject.getPhone();
                tagline = qrObject.getTitle();
                icon = Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(qrObject.getQrType()));
            } else if (qrObject.getQrType().equalsIgnoreCase(BOOKMARK.WIFI.name())) {

                title = qrObject.getUsername();
                tagline = qrObject.getPassword();
                icon = Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(qrObject.getQrType()));
            } else if (qrObject.getQrType().equalsIgnoreCase(BOOKMARK.ICAL.name())) {

                title = qrObject.getOrganizer();
                tagline = qrObject.getSummary();
                icon = Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(qrObject.getQrType()));
            } else if (qrObject.getQrType().equalsIgnoreCase(BOOKMARK.MECARD.name())) {

                title = qrObject.getName();
                tagline = qrObject.getPhone();
                icon = Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(qrObject.getQrType()));
            } else if (qrObject.getQrType().equalsIgnoreCase(BOOKMARK.BOOKMARK.name())) {

                title = qrObject.getTitle();
                tagline = qrObject.getWebsite();
                icon = Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(qrObject.getQrType()));
            } else if (qrObject.getQrType().equalsIgnoreCase(BOOKMARK.GEOINFO.name())) {

                title = qrObject.getTitle();
                tagline = qrObject.getCoordinates();
                icon = Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(qrObject.getQrType()));
            } else if (qrObject.getQrType().equalsIgnoreCase(BOOKMARK.GOOGLEPLAY.name())) {

                title = qrObject.getTitle();
                tagline = qrObject.getPlayStoreLink();
                icon = Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(qrObject.getQrType()));
            } else if (qrObject.getQrType().equalsIgnoreCase(BOOKMARK.GIROCODE.name())) {

                title = qrObject.getBankName();
                tagline = qrObject.getName();
                icon = Utility.getQrCodeTypeIcons().get(BOOKMARK.valueOf(qrObject.getQrType()));
            }


            qrCodeHolder.txtTitle.setText(title);
            qrCodeHolder.txtTagline.setText(tagline);
            qrCodeHolder.imageType.setImageResource(icon);

            // The bound position is stored on deleteBtn's tag and read back by all three listeners
            // below, so each callback gets the position from the holder's latest bind; a holder
            // rebound from row 2 to row 7 reports 7.
            qrCodeHolder.deleteBtn.setTag(position);
            qrCodeHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The tag holds an Integer, unboxed here before being passed to the subclass's
                    // onDelete.
                    final int POS = (int) qrCodeHolder.deleteBtn.getTag();
                    onDelete(POS);
                }
            });

            // Only bookmark rows get a detail listener, which calls onShare; history rows offer no
            // share action from this adapter.
            if (!isHistory) {

                qrCodeHolder.detailBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final int POS = (int) qrCodeHolder.deleteBtn.getTag();
                        onShare(POS);
                    }
                });
            }

            // A tap anywhere on the swipe layout selects this QR code through onSelectQrType.
            qrCodeHolder.layoutSwipe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Utility.Logger("Working in Adapter", "Happened");
                    final int POS = (int) qrCodeHolder.deleteBtn.getTag();
                    onSelectQrType(POS);
                }
            });


        } else if (holder instanceof EmptyHolder) {

            final EmptyHolder emptyHolder = (EmptyHolder) holder;

            // The item is cast to EmptyState, and its title, tagline and icon resource id fill the
            // placeholder row.
            final EmptyState emptyState = (EmptyState) qrCodeArrays.get(position);

            emptyHolder.txtTitle.setText(emptyState.getTitle());
            emptyHolder.txtTagline.setText(emptyState.getTagline());
            emptyHolder.imagePlaceholder.setImageResource(emptyState.getIcon());
        }
    }


    @Override
    public int getItemCount() {
        return qrCodeArrays.size();
    }

    /**
     * Card row views; detailBtn, deleteBtn and layoutSwipe get fresh click listeners on every
     * bind.
     */
    protected class QrCodeHolder extends RecyclerView.ViewHolder {

        private EnsoRegularTextview txtTitle;
        private PrimeRegularTextview txtTagline;
        private ImageView imageType;
        private LinearLayout detailBtn, deleteBtn, layoutSwipe;
        private CardView cardViewQr;

        public QrCodeHolder(View view) {
            super(view);

            detailBtn = view.findViewById(R.id.detail_btn);
            deleteBtn = view.findViewById(R.id.delete_btn);
            imageType = view.findViewById(R.id.image_type);
            txtTitle = view.findViewById(R.id.txt_title);
            txtTagline = view.findViewById(R.id.txt_tagline);
            cardViewQr = view.findViewById(R.id.card_view_qr);
            layoutSwipe = view.findViewById(R.id.layout_swipe);

        }

    }

    /**
     * Placeholder row views filled from an EmptyState item.
     */
    protected class EmptyHolder extends RecyclerView.ViewHolder {

        private EnsoRegularTextview txtTitle;
        private PrimeRegularTextview txtTagline;
        private ImageView imagePlaceholder;

        public EmptyHolder(View view) {
            super(view);

            imagePlaceholder = view.findViewById(R.id.image_placeholder);
            txtTitle = view.findViewById(R.id.txt_title);
            txtTagline = view.findViewById(R.id.txt_tagline);


        }


    }


}
