/*
 * Shows DTH plan rows in a RecyclerView, each with the plan's MONTHS value and its description,
 * and hands the tapped plan back to DTH_RechargeActivity. The constructor keeps the caller's list
 * by reference along with an operator string. onCreateViewHolder inflates a row, and
 * onBindViewHolder fills it from the model at that position and sets up the click. A click starts
 * a new recharge screen with "amount" and "operator" extras and then finishes the current screen,
 * so the context passed in must be an Activity.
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
import com.demo.banarjeerecharge.skyking.Model.DTHBrowsePlanModel;
import com.demo.banarjeerecharge.skyking.R;

import java.util.List;

public class DTHBrowsePlanAdapter extends RecyclerView.Adapter<DTHBrowsePlanAdapter.ViewHolder> {
     Context context;
     List<DTHBrowsePlanModel> dthBrowsePlanModelList;
     /**
      * Not shown in any row; every click passes it back unchanged in the "operator" extra.
      */
     String operator;

    public DTHBrowsePlanAdapter(Context context, List<DTHBrowsePlanModel> dthBrowsePlanModelList,String operator) {
        this.context = context;
        this.dthBrowsePlanModelList = dthBrowsePlanModelList;
        this.operator=operator;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.dthbrowselan_lay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the click listener below can capture the model for this position.
        final DTHBrowsePlanModel dthBrowsePlanModel = dthBrowsePlanModelList.get(position);
holder.txtdthbrwseplanrupee.setText(dthBrowsePlanModel.getMONTHS());
holder.txtdthbrwseplanChannel.setText(dthBrowsePlanModel.getDesc());

// The listener is replaced on each bind, so a recycled row always sends the plan it currently
// shows.
holder.Lieardthbroseplan.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        Intent intent=new Intent(context, DTH_RechargeActivity.class);
        // Prefixing with "" makes the extra a String; a null value becomes the text "null".
        intent.putExtra("amount",""+dthBrowsePlanModel.getMONTHS());
        intent.putExtra("operator",""+operator);
        // The recharge screen starts before this one finishes, and the cast that follows only
        // works when the adapter was built with an Activity context.
        context.startActivity(intent);
        ((Activity)context).finish();
    }
});

    }

    @Override
    public int getItemCount() {
        return dthBrowsePlanModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtdthbrwseplanrupee,txtdthbrwseplanChannel;
        LinearLayout Lieardthbroseplan;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtdthbrwseplanrupee=itemView.findViewById(R.id.txtdthbrwseplanrupee);
            txtdthbrwseplanChannel=itemView.findViewById(R.id.txtdthbrwseplanChannel);
            Lieardthbroseplan=itemView.findViewById(R.id.Lieardthbroseplan);
        }
    }
}
