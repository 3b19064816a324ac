/*
 * Backs a spinner of authentication choices from a list of QrObject items, each row showing that
 * item's authentication text. getView inflates rows and caches their text view in a ViewHolder tag
 * for reuse. getDropDownView reuses those rows and tints them, gray for the first entry and light
 * blue for the rest, and getPosition maps a text back to its index so a caller can preselect an
 * entry.
 */
package com.solratec.qrcode4u.AdapterUtil;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solratec.qrcode4u.ObjectUtil.QrObject;
import com.solratec.qrcode4u.R;

import java.util.ArrayList;

public class AuthenticationAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Replaced by the list passed to the constructor, which is kept by reference; every element
     * must be a QrObject, because getView and getPosition cast to it.
     */
    private ArrayList<Object> objects = new ArrayList<>();

    public AuthenticationAdapter(Context context, ArrayList<Object> objects) {
        this.context = context;
        this.objects = objects;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Returns the position boxed as a Long, not the list element, so callers wanting the QrObject
     * must index the list themselves.
     */
    @Override
    public Object getItem(int position) {

        return getItemId(position);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A row is inflated only when the spinner has none to recycle; the holder stored as its
        // tag lets a recycled row skip the findViewById lookup.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.spinner_authentication_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        QrObject object = (QrObject) objects.get(position);
        viewHolder.txtObjective.setText(object.getAuthentication());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // BaseAdapter's default drop-down view delegates to getView, so drop-down rows share the
        // same layout and txt_authentication view, which is then recolored.
        View v = super.getDropDownView(position, convertView, parent);
        TextView txtView = v.findViewById(R.id.txt_authentication);
        if (position == 0) {
            txtView.setTextColor(Color.GRAY);

        } else {
            txtView.setTextColor(context.getResources().getColor(R.color.lightBlue));
        }

        return v;
    }

    protected class ViewHolder {
        private ImageView imgObjective;
        private TextView txtObjective;

        public ViewHolder(View view) {
            txtObjective = view.findViewById(R.id.txt_authentication);

        }
    }

    /**
     * Compares case-insensitively, so "password" matches "Password"; with no match or an empty
     * list it returns 0, the first entry.
     */
    public int getPosition(String title) {

        for (int i = 0; i < getCount(); i++) {
            QrObject qrObject = (QrObject) objects.get(i);
            if (qrObject.getAuthentication().equalsIgnoreCase(title))
                return i;
        }
        return 0;
    }


}
