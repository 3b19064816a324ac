/*
 * Lists the QR code types a user can pick from, one RecyclerView row per QrTypeObject showing its
 * icon and title. Any other element gets a bare, contentless View and is never bound. A tap on a
 * row hands its adapter position to onSelectQrType, which a subclass implements.
 */
package com.solratec.qrcode4u.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solratec.qrcode4u.ObjectUtil.QrTypeObject;
import com.solratec.qrcode4u.R;
import com.solratec.qrcode4u.TextviewUtil.PrimeRegularTextview;

import java.util.ArrayList;

public abstract class QrCodeAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Object> qrCodeArrays = new ArrayList<>();
    private ArrayList<Object> qrCode = new ArrayList<>();
    /**
     * View-type codes: QR_CODE_TYPE for QrTypeObject items and NO_DATA for anything else; they
     * only need to differ.
     */
    private int NO_DATA = 1;
    private int QR_CODE_TYPE = 2;

    public QrCodeAdapter(Context context, ArrayList<Object> qrCodeArrays) {
        this.context = context;
        this.qrCodeArrays = qrCodeArrays;
    }

    @Override
    public int getItemViewType(int position) {
        if (qrCodeArrays.get(position) instanceof QrTypeObject) {
            return QR_CODE_TYPE;
        }
        return NO_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == NO_DATA) {

            // A bare View with no content, so a non-QrTypeObject element shows as an empty view
            // and onBindViewHolder leaves it untouched.
            viewHolder = new EmptyHolder(new View(parent.getContext()));
        } else if (viewType == QR_CODE_TYPE) {

            // Inflated with attachToRoot false so the parent supplies layout params while
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_code_item_layout, parent, false);
            viewHolder = new QrCodeHolder(view);
        }

        return viewHolder;
    }

    public abstract void onSelectQrType(int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof QrCodeHolder) {

            final QrCodeHolder qrCodeHolder = (QrCodeHolder) holder;

            QrTypeObject qrTypeObject = (QrTypeObject) qrCodeArrays.get(position);

            qrCodeHolder.imageQrCode.setImageResource(qrTypeObject.getIcon());
            qrCodeHolder.txtQrCode.setText(qrTypeObject.getTitle());

            // The position is kept on the tag at bind time and read back on click, so the callback
            // gets the holder's latest bind position; a holder rebound from row 2 to row 7 reports
            // 7.
            qrCodeHolder.layoutQrCode.setTag(position);
            qrCodeHolder.layoutQrCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final int POS = (int) qrCodeHolder.layoutQrCode.getTag();
                    onSelectQrType(POS);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return qrCodeArrays.size();
    }

    protected class QrCodeHolder extends RecyclerView.ViewHolder {

        private ImageView imageQrCode;
        private PrimeRegularTextview txtQrCode;
        private LinearLayout layoutQrCode;


        public QrCodeHolder(View view) {
            super(view);

            layoutQrCode = view.findViewById(R.id.layout_qr_code);
            imageQrCode = view.findViewById(R.id.image_qr_code);
            txtQrCode = view.findViewById(R.id.txt_qr_code);

        }

    }

    /**
     * Holds the blank view for elements that are not QrTypeObject; nothing binds data to it.
     */
    protected class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View view) {
            super(view);


        }


    }


}
