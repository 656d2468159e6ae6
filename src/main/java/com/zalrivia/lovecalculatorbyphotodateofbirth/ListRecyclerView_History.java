package com.zalrivia.lovecalculatorbyphotodateofbirth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivia.lovecalculatorbyphotodateofbirth.model.History;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeBannerAds;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;

import java.util.ArrayList;

/**
 * Adapter for saved results. Rows are display-only with no click handling, and ads are placed by
 * the same counter rule as ListRecyclerView.
 */
public class ListRecyclerView_History extends  RecyclerView.Adapter<ListRecyclerView_History.ViewHolder> {
    AppCompatActivity context;
    public ArrayList<History> historyList = new ArrayList<History>();
    PrefManager_data prefManager_data;

    public ListRecyclerView_History(AppCompatActivity context,ArrayList<History> historyList) {
        this.context= context;
        this.historyList= historyList;
        prefManager_data = new PrefManager_data(context);

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName1,txtName2,txtPer,txtNote;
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
            txtPer = itemView.findViewById(R.id.txtPer);
            txtNote = itemView.findViewById(R.id.txtNote);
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
    private int lastPosition=-1;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

            History user = historyList.get(position);
            holder.txtName1.setText(user.getName1());
            holder.txtName2.setText(user.getName2());
            // Shown with a leading equals sign; a percentage of 85 reads "=85%".
            holder.txtPer.setText("="+user.getPercentage() + "%");
            holder.txtNote.setText(user.getNote());
        lastPosition= position;
        // A counter of 0 turns ads off and prevents a modulo by zero below.
        if (prefManager_data.getList_Counter() != 0) {

            // A counter of 4 puts an ad on rows 0, 4, 8 and so on; row 0 always qualifies while
            // ads are on.
            if (position % prefManager_data.getList_Counter() == 0) {

                // Only type 1 shows the native ad; every other value shows the native banner.
                if (prefManager_data.getList_ad_Type() == 1) {
                    holder.rl_native_banner.setVisibility(View.GONE);
                    holder.rl_native.setVisibility(View.VISIBLE);
                    // A new ad object is created on every bind of a qualifying row, including when
                    // the same row is bound again after scrolling.
                    new NativeAds(context, holder.img_native, holder.rl_native_ad);
                } else {
                    holder.rl_native_banner.setVisibility(View.VISIBLE);
                    holder.rl_native.setVisibility(View.GONE);
                    new NativeBannerAds(context, holder.img_native_banner,holder.rl_native_banner_ad);
                }
            } else {
                // Recycled holders may still show an ad slot, so both are hidden whenever this row
                // has no ad.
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
        return historyList.size();
    }
}
