/*
 * Shows recharge offers as a list, one row per ROfferModel with its amount and description.
 * Tapping a row opens a recharge screen prefilled with that amount. The number, operator and flag
 * given to the constructor are shared by every row. The flag decides whether the prepaid or the
 * DTH screen opens, and the current screen is then finished.
 */
package com.demo.banarjeerecharge.skyking.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Activity.DTH_RechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.PrepaidRechargeActivity;
import com.demo.banarjeerecharge.skyking.Model.ROfferModel;
import com.demo.banarjeerecharge.skyking.R;

import java.util.List;

public class ROfferAdapter extends RecyclerView.Adapter<ROfferAdapter.ViewHolder> {

    Context context;
    List<ROfferModel> rOfferModelList;
    /**
     * These values are the same for all rows: flag picks the target screen, and opr and num are
     * passed on unchanged as extras.
     */
    String flag, opr, num;

    /**
     * Delegates to the five-argument constructor, so both constructors leave the adapter in the
     * same state.
     */
    public ROfferAdapter(Context context, List<ROfferModel> rOfferModelList, String num, String flag, String opr, String img) {
        this(context, rOfferModelList, num, flag, opr);
    }

    public ROfferAdapter(Context context, List<ROfferModel> rOfferModelList, String num, String flag, String opr) {
        this.context = context;
        this.rOfferModelList = rOfferModelList;
        this.num = num;
        this.flag = flag;
        this.opr = opr;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rechageoffer_lay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The model is read once per bind and captured by the listener below, so a tap always
        // sends the amount of the offer currently bound to this holder.
        final ROfferModel rOfferModel = rOfferModelList.get(position);
        holder.txtRupee.setText(rOfferModel.getRs());
        holder.txtOffer.setText(rOfferModel.getDesc());

        holder.LinearRffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match ignores case, so "prepaid" and "PREPAID" both open the prepaid screen.
                // Any value other than these two makes the tap do nothing, and a null flag throws
                // when the row is tapped.
                if (flag.equalsIgnoreCase("Prepaid")) {
                    Intent intent = new Intent(context, PrepaidRechargeActivity.class);
                    // Prefixing "" turns each extra into a String, so a null value arrives as the
                    // text "null".
                    intent.putExtra("amount", "" + rOfferModel.getRs());
                    intent.putExtra("number", "" + num);
                    intent.putExtra("operator", "" + opr);
                    // The host is finished right after the new screen is started, which needs
                    // context to be an Activity; any other Context fails the cast.
                    context.startActivity(intent);
                    ((Activity) context).finish();
                } else if (flag.equalsIgnoreCase("Dth")) {
                    Intent intent = new Intent(context, DTH_RechargeActivity.class);
                    intent.putExtra("amount", "" + rOfferModel.getRs());
                    intent.putExtra("number", "" + num);
                    intent.putExtra("operator", "" + opr);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            }

        });

    }

    @Override
    public int getItemCount() {
        return rOfferModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtRupee, txtOffer;
        LinearLayout LinearRffer;

        public ViewHolder(View itemView) {
            super(itemView);
            txtRupee = itemView.findViewById(R.id.txtRupee);
            txtOffer = itemView.findViewById(R.id.txtOffer);
            LinearRffer = itemView.findViewById(R.id.LinearRffer);
        }
    }
}
