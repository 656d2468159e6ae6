package com.zalrivia.lovecalculatorbyphotodateofbirth;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivia.lovecalculatorbyphotodateofbirth.util.Constants;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeBannerAds;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;

import java.util.ArrayList;

/**
 * Each row shows one text and can also hold a native or native-banner ad slot, picked from the ad
 * preferences at bind time.
 */
public class ListRecyclerView extends RecyclerView.Adapter<ListRecyclerView.ViewHolder> {
    AppCompatActivity context;
    public ArrayList<String> smsList;
    PrefManager_data prefManager_data;

    public ListRecyclerView(AppCompatActivity context, ArrayList<String> smsList) {
        this.context = context;
        this.smsList = smsList;
        prefManager_data = new PrefManager_data(context);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtSms;
        RelativeLayout main;
        RelativeLayout rl_native,rl_native_ad;
        ImageView img_native;

        RelativeLayout rl_native_banner,rl_native_banner_ad;
        ImageView img_native_banner;

        public ViewHolder(View itemView) {
            super(itemView);
            txtSms = itemView.findViewById(R.id.txtSms);
            main = itemView.findViewById(R.id.hghgh);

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

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sms, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtSms.setText(smsList.get(position));

        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WindowShare gets the chosen text from the static Constants.INTENT_SMS, not from
                // an Intent extra, so this must be set before the activity starts.
                Constants.INTENT_SMS= smsList.get(position);
                view.getContext().startActivity(new Intent(context,WindowShare.class));
                notifyDataSetChanged();
            }
        });
        // A list counter of 0 turns ads off and keeps the modulo below from dividing by zero.
        if (prefManager_data.getList_Counter() != 0) {

            // Rows whose position is a multiple of the counter get an ad. With a counter of 3 that
            // is rows 0, 3, 6 and so on, so row 0 always gets one.
            if (position % prefManager_data.getList_Counter() == 0) {

                // Type 1 selects the full native layout; any other value selects the native
                // banner.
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
                // Holders are recycled, so both slots are hidden explicitly in case this holder
                // still shows an ad from another position.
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
        return smsList.size();
    }
}
