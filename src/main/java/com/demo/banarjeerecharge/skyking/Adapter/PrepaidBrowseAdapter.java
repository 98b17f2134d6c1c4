/*
 * Lists prepaid plans, each with amount, description and validity, and returns the tapped plan to
 * PrepaidRechargeActivity. The constructor keeps the caller's list by reference along with
 * operator, circle and number strings that no row displays. onBindViewHolder fills a row from the
 * model at its position and installs a click listener. The listener starts a new recharge screen
 * carrying those three strings plus the plan amount, then finishes the current screen, so the
 * context must be an Activity.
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

import com.demo.banarjeerecharge.skyking.Activity.PrepaidRechargeActivity;
import com.demo.banarjeerecharge.skyking.Model.PrepaidBrowsemodel;
import com.demo.banarjeerecharge.skyking.R;

import java.util.List;

public class PrepaidBrowseAdapter extends RecyclerView.Adapter<PrepaidBrowseAdapter.ViewHolder> {
    Context context;
    List<PrepaidBrowsemodel> prepaidBrowsemodelList;
    /**
     * Operator, circle and number are fixed per adapter and sent unchanged with whichever plan is
     * tapped.
     */
    String operator;
    String circle;
    String number;

    public PrepaidBrowseAdapter(Context context, List<PrepaidBrowsemodel> prepaidBrowsemodelList, String operator, String circle, String number) {
        this.context = context;
        this.prepaidBrowsemodelList = prepaidBrowsemodelList;
        this.operator = operator;
        this.circle = circle;
        this.number = number;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's context and attachToRoot false; RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.prepaidbrwseplan_lay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener captures this position's plan, not whatever the row shows
        // after recycling.
        final PrepaidBrowsemodel prepaidBrowsemodel = prepaidBrowsemodelList.get(position);
        holder.txtprepaidbrowseRupee.setText(prepaidBrowsemodel.getRs());
        holder.txtprapidbroseoffer.setText(prepaidBrowsemodel.getDesc());
        holder.txtValidity.setText(prepaidBrowsemodel.getValidity());

        // A fresh listener is set on each bind, replacing the one left from the row's previous
        // entry.
        holder.LinearPrepaidbrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PrepaidRechargeActivity.class);
                // Prefixing with "" turns a null field into the text "null" in the extra.
                intent.putExtra("operator", "" + operator);
                intent.putExtra("circle", "" + circle);
                intent.putExtra("number", "" + number);
                // The amount is passed as the getter returns it, without the "" prefix used for
                // the other extras.
                intent.putExtra("amount", prepaidBrowsemodel.getRs());
                // The recharge screen starts before this one finishes; the cast that follows
                // requires the adapter to be built with an Activity context.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return prepaidBrowsemodelList.size();
    }

    /**
     * Holds three TextViews and the clickable LinearLayout, found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtprepaidbrowseRupee, txtprapidbroseoffer, txtValidity;
        LinearLayout LinearPrepaidbrowse;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtprepaidbrowseRupee = itemView.findViewById(R.id.txtprepaidbrowseRupee);
            txtprapidbroseoffer = itemView.findViewById(R.id.txtprapidbroseoffer);
            txtValidity = itemView.findViewById(R.id.txtValidity);
            LinearPrepaidbrowse = itemView.findViewById(R.id.LinearPrepaidbrowse);
        }
    }
}
