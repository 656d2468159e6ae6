/*
 * Shows a list of message strings, one per row, in the layout's txtSms TextView. Rows are recycled
 * through a ViewHolder kept in the view tag. Each bound row animates upward or downward depending
 * on whether its position is beyond the previously bound one.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalrivia.lovecalculatorbyphotodateofbirth.R;

import java.util.ArrayList;

public class AdapterSMS extends ArrayAdapter<String> {
    private Context mContext;
    private ArrayList<String> mSMS;
    private int mResId;
    /**
     * Starts at -1 so the first row bound, position 0, animates up from the bottom.
     */
    private int lastPosition = -1;
    public AdapterSMS(Context context, int resource, ArrayList<String> objects){
        super(context, resource, objects);
        this.mContext = context;
        this.mSMS = objects;
        this.mResId = resource;
    }


    @Override
    public int getCount() {
        return mSMS.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String note = mSMS.get(position);
        ViewHolder viewHolder = null;

        // Only new rows are inflated and looked up. Recycled rows reuse the holder in their tag,
        // so the layout must contain R.id.txtSms.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResId, null);
            viewHolder = new ViewHolder();
            viewHolder.txtSMS = convertView.findViewById(R.id.txtSms);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.txtSMS.setText(note);

        // For example, position 7 after 6 rises from the bottom, while 2 after 6 drops from the
        // top.
        Animation animation = AnimationUtils.loadAnimation(getContext(), (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        convertView.startAnimation(animation);
        lastPosition = position;

        return convertView;
    }

    public static class ViewHolder {
        TextView txtSMS;
    }

}
