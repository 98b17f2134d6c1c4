/*
 * Shows a grid or list of PrapaidModel entries, each with a name and an image loaded by Picasso,
 * and routes a tap to a recharge or order screen chosen by the adapter's category string. The
 * constructor keeps the list by reference and one category that applies to every row.
 * onBindViewHolder sets the text, starts the image load and installs a click listener. The
 * listener compares the category case-insensitively: Prepaid, DTH and Postpaid each have their own
 * screen, Gas, FasTag and Insurance pick theirs in one expression, and any other value falls
 * through to ElectrincityRechargeActivity. Every branch passes the entry's image path, name and ID
 * as extras.
 */
package com.demo.banarjeerecharge.skyking.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Activity.DTH_RechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.ElectrincityRechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.FasTagRechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.GasOrderActivity;
import com.demo.banarjeerecharge.skyking.Activity.InsuranceApplyActivity;
import com.demo.banarjeerecharge.skyking.Activity.PostpaidRechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.PrepaidRechargeActivity;
import com.demo.banarjeerecharge.skyking.Model.PrapaidModel;
import com.demo.banarjeerecharge.skyking.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PrapaidAdapter extends RecyclerView.Adapter<PrapaidAdapter.ViewHolder> {
    Context context;
    List<PrapaidModel> prapaidModelList;
    /**
     * Fixed for the adapter's lifetime, so every row opens the same kind of screen. It must not be
     * null, because equalsIgnoreCase is called on it.
     */
    String category;

    public PrapaidAdapter(Context context, List<PrapaidModel> prapaidModelList, String category) {
        this.context = context;
        this.prapaidModelList = prapaidModelList;
        this.category = category;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context; the stored context is used only for starting
        // activities.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_prepaid, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PrapaidModel prapaidModel = prapaidModelList.get(position);
        holder.txtAirtel.setText(prapaidModel.getNAME());
        // The image path from the model is appended to a fixed base address, and Picasso fills the
        // ImageView asynchronously.
        Picasso.get().load("https://recharge-portal.example/webandr/" + prapaidModel.getIMGURL()).into(holder.imgAirter);

        holder.LayPrepaiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // equalsIgnoreCase lets "prepaid" or "PREPAID" take this branch as well.
                if (category.equalsIgnoreCase("Prepaid")) {
                    Intent intent = new Intent(context, PrepaidRechargeActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK allows startActivity to work even when the context
                    // given to the adapter is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The Prepaid and DTH screens receive the image under "image", while the other
                    // branches use "imgAirter"; each screen reads the key its branch sends.
                    intent.putExtra("image", "" + prapaidModel.getIMGURL());
                    intent.putExtra("datatext", "" + prapaidModel.getNAME());
                    // The operator extra carries the entry's ID, not its name.
                    intent.putExtra("operator", "" + prapaidModel.getID());
                    context.startActivity(intent);
                } else if (category.equalsIgnoreCase("DTH")) {
                    Intent intent = new Intent(context, DTH_RechargeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("image", "" + prapaidModel.getIMGURL());
                    intent.putExtra("datatext", "" + prapaidModel.getNAME());
                    intent.putExtra("operator", "" + prapaidModel.getID());
                    context.startActivity(intent);
                } else if (category.equalsIgnoreCase("Postpaid")) {
                    // Postpaid shares the same extras as the branches above except for the image
                    // key.
                    Intent intent = new Intent(context, PostpaidRechargeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("imgAirter", "" + prapaidModel.getIMGURL());
                    intent.putExtra("datatext", "" + prapaidModel.getNAME());
                    intent.putExtra("operator", "" + prapaidModel.getID());
                    context.startActivity(intent);
                } else {
                    // Checked in order, case-insensitively: "fastag" gives FasTagRechargeActivity,
                    // and an unmatched value such as "Water" gives ElectrincityRechargeActivity.
                    Class<?> target = category.equalsIgnoreCase("Gas") ? GasOrderActivity.class : category.equalsIgnoreCase("FasTag") ? FasTagRechargeActivity.class : category.equalsIgnoreCase("Insurance") ? InsuranceApplyActivity.class : ElectrincityRechargeActivity.class;
                    Intent intent = new Intent(context, target);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Only this branch sends the category, so one shared screen can tell which
                    // category opened it.
                    intent.putExtra("category", "" + category);
                    intent.putExtra("imgAirter", "" + prapaidModel.getIMGURL());
                    intent.putExtra("datatext", "" + prapaidModel.getNAME());
                    intent.putExtra("operator", "" + prapaidModel.getID());
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return prapaidModelList.size();
    }

    /**
     * Holds the image, name and card views found once per inflated row; the card is the click
     * target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAirter;
        TextView txtAirtel;
        CardView LayPrepaiCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout id and the field name differ; the field is bound to the imgAirtel view.
            imgAirter = itemView.findViewById(R.id.imgAirtel);
            txtAirtel = itemView.findViewById(R.id.txtAirtel);
            LayPrepaiCard = itemView.findViewById(R.id.LayPrepaiCard);
        }
    }
}
