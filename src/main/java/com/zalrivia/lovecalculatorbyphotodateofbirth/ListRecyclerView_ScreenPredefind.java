package com.zalrivia.lovecalculatorbyphotodateofbirth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivia.lovecalculatorbyphotodateofbirth.Db.UserDAO;
import com.zalrivia.lovecalculatorbyphotodateofbirth.model.User;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeBannerAds;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Adapter for stored User records. Tapping a row asks for confirmation and then deletes that
 * record from the database.
 */
public class ListRecyclerView_ScreenPredefind extends  RecyclerView.Adapter<ListRecyclerView_ScreenPredefind.ViewHolder> {
    AppCompatActivity context;
    public ArrayList<User> userList = new ArrayList<User>();
    PrefManager_data prefManager_data;
    public UserDAO mUserDAO;
    /**
     * The context must be an AppCompatActivity; any other Context fails the cast here.
     */
    public ListRecyclerView_ScreenPredefind(Context context, ArrayList<User> userList) {
        this.context= (AppCompatActivity)context;
        this.userList= userList;
        prefManager_data = new PrefManager_data(context);
        mUserDAO = new UserDAO(context);
        // The DAO is opened once here and shared by every row's delete action. If open throws
        // SQLException, only the stack trace is printed and construction still completes.
        try {
            mUserDAO = new UserDAO(context);
            mUserDAO.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName1,txtName2,txtPer,txtNote;
        RecyclerView listPredefined;
        ImageView imgLove;
        RelativeLayout main;

        RelativeLayout rl_native,rl_native_ad;
        ImageView img_native;

        RelativeLayout rl_native_banner,rl_native_banner_ad;
        ImageView img_native_banner;

        public ViewHolder(View itemView) {
            super(itemView);
            main = itemView.findViewById(R.id.main);
            txtName1 = itemView.findViewById(R.id.txtName1);
            txtName2 = itemView.findViewById(R.id.txtName2);
            txtPer = itemView.findViewById(R.id.txtPer);
            txtNote = itemView.findViewById(R.id.txtNote);
            listPredefined= itemView.findViewById(R.id.listPredefined);
            imgLove = itemView.findViewById(R.id.imgLove);

            rl_native = itemView.findViewById(R.id.rl_native);
            rl_native_ad = itemView.findViewById(R.id.rl_native_ad);
            img_native = itemView.findViewById(R.id.img_native);

            rl_native_banner = itemView.findViewById(R.id.rl_native_banner);
            rl_native_banner_ad = itemView.findViewById(R.id.rl_native_banner_ad);
            img_native_banner = itemView.findViewById(R.id.img_native_banner);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
            User user = userList.get(position);
            holder.txtName1.setText(user.getName1());
            holder.txtName2.setText(user.getName2());
            holder.txtPer.setText("="+user.getPercentage() + "%");
            holder.txtNote.setText(user.getNote());
            holder.main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing is deleted unless the positive button of this dialog is pressed.
                    AlertDialog.Builder alert= new AlertDialog.Builder(context);
                    alert.create();
                    alert.setTitle("Delete");
                    alert.setMessage("Are you sure want to delete this record?");
                    alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes the record at the position this row was bound with, then
                            // reloads the list from the database.
                            mUserDAO.deleteNote(userList.get(position));
                            dialog.dismiss();
                            // From here on the adapter holds the list returned by the DAO, not the
                            // one passed to the constructor, so later changes to the caller's list
                            // are not shown.
                            userList=  mUserDAO.getAllNotes();
                            // The whole list is refreshed because a removal shifts every later row
                            // and which rows carry ads.
                            notifyDataSetChanged();

                        }
                    });
                    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();
                }
            });

        // A counter of 0 turns ads off and keeps the modulo from dividing by zero.
        if (prefManager_data.getList_Counter() != 0) {

            // Ads go on rows whose position is a multiple of the counter; a counter of 5 gives
            // rows 0, 5, 10.
            if (position % prefManager_data.getList_Counter() == 0) {

                // Type 1 selects the native ad; anything else selects the native banner.
                if (prefManager_data.getList_ad_Type() == 1) {
                    holder.rl_native_banner.setVisibility(View.GONE);
                    holder.rl_native.setVisibility(View.VISIBLE);
                    new NativeAds(context, holder.img_native, holder.rl_native_ad);
                } else {
                    holder.rl_native_banner.setVisibility(View.VISIBLE);
                    holder.rl_native.setVisibility(View.GONE);
                    new NativeBannerAds(context, holder.img_native_banner,holder.rl_native_banner_ad);
                }
            } else {
                // Hidden explicitly so a recycled holder does not keep an ad from another
                // position.
                holder.rl_native_banner.setVisibility(View.GONE);
                holder.rl_native.setVisibility(View.GONE);
            }

        } else {
            holder.rl_native_banner.setVisibility(View.GONE);
            holder.rl_native.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }
}
