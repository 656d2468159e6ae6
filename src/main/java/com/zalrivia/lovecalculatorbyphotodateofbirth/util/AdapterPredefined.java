/*
 * Binds a list of User entries to list rows, each showing two names, a "=N%" percentage and a
 * note. Each inflated row is reused through a ViewHolder kept as its tag. No animation is played,
 * so binding a row only looks up the entry and sets four texts.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalrivia.lovecalculatorbyphotodateofbirth.R;
import com.zalrivia.lovecalculatorbyphotodateofbirth.model.User;

import java.util.ArrayList;

public class AdapterPredefined extends ArrayAdapter<User> {
    private Context mContext;
    private ArrayList<User> mNotes;
    private int mResId;



    public AdapterPredefined(Context context, int resource, ArrayList<User> objects) {
        super(context, resource, objects);
        this.mContext = context;
        this.mNotes = objects;
        this.mResId = resource;
    }


    @Override
    public int getCount() {
        // The count comes from the constructor's list object itself, so rows follow whatever that
        // list holds when the view asks.
        return mNotes.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        User note = mNotes.get(position);
        ViewHolder viewHolder = null;

        // Only a new row is inflated and searched for its four TextViews. A recycled row takes the
        // holder from its tag, so every row view must come from this branch first.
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
        // The percentage is shown with a leading equals sign, so 65 becomes "=65%".
        viewHolder.txtPer.setText("=" + String.valueOf(note.getPercentage()) + "%");
        viewHolder.txtNote.setText(note.getNote());
        return convertView;
    }

    public static class ViewHolder {
        TextView txtName1;
        TextView txtName2;
        TextView txtPer;
        TextView txtNote;
    }

}
