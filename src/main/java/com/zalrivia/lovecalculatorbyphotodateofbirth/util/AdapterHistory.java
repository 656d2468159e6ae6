/*
 * Binds a list of History records to list rows, each showing two names, the percentage as "=N%"
 * and a note. Row views are reused through a ViewHolder stored as the view's tag, so findViewById
 * runs only when a row is first inflated. Each bound row also plays a slide animation, and its
 * direction comes from comparing the row's position with the previously bound one.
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
import com.zalrivia.lovecalculatorbyphotodateofbirth.model.History;

import java.util.ArrayList;

public class AdapterHistory extends ArrayAdapter<History> {
    private Context mContext;
    private ArrayList<History> mNotes;
    private int mResId;
    /**
     * Position of the last row bound. Starting at -1 makes the first row, position 0, count as
     * moving down the list.
     */
    private int lastPosition = -1;

    public AdapterHistory(Context context, int resource, ArrayList<History> objects) {
        super(context, resource, objects);
        this.mContext = context;
        this.mNotes = objects;
        this.mResId = resource;
    }


    @Override
    public int getCount() {
        // Reads the size of the list given to the constructor directly, so the count follows that
        // same list object as it is now.
        return mNotes.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        History note = mNotes.get(position);
        ViewHolder viewHolder = null;

        // A null convertView means no recycled row is available. The layout is inflated and its
        // four TextViews are cached in a holder set as the tag, and recycled rows fetch that
        // holder instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResId, null);
            viewHolder = new ViewHolder();
            viewHolder.txtName1 = convertView.findViewById(R.id.txtName1);
            viewHolder.txtName2 = convertView.findViewById(R.id.txtName2);
            viewHolder.txtPer = convertView.findViewById(R.id.txtPer);
            viewHolder.txtNote = convertView.findViewById(R.id.txtNote);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.txtName1.setText(note.getName1());
        viewHolder.txtName2.setText(note.getName2());
        // For example, a percentage of 72 gives the label "=72%".
        viewHolder.txtPer.setText("=" + String.valueOf(note.getPercentage()) + "%");
        viewHolder.txtNote.setText(note.getNote());


        // A higher position than the last one, such as 5 after 4, rises from the bottom. A lower
        // or equal one, such as 3 after 4, plays the drop-from-top animation.
        Animation animation = AnimationUtils.loadAnimation(getContext(), (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        convertView.startAnimation(animation);
        lastPosition = position;

        return convertView;
    }

    public static class ViewHolder {
        TextView txtName1;
        TextView txtName2;
        TextView txtPer;
        TextView txtNote;
    }

}
