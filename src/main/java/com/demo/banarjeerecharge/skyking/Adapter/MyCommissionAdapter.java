/*
 * Shows MyCommissionModel entries as rows of the mycommissionl_lay layout, each with an operator
 * and a commission value. Rows are display only. The constructor keeps the caller's list by
 * reference, and onBindViewHolder fills the two TextViews that the ViewHolder looks up once per
 * inflated row.
 */
package com.demo.banarjeerecharge.skyking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Model.MyCommissionModel;
import com.demo.banarjeerecharge.skyking.R;

import java.util.List;

public class MyCommissionAdapter extends RecyclerView.Adapter<MyCommissionAdapter.ViewHolder> {
    Context context;
    List<MyCommissionModel> myCommissionModelList;

    public MyCommissionAdapter(Context context, List<MyCommissionModel> myCommissionModelList) {
        this.context = context;
        this.myCommissionModelList = myCommissionModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the stored context field is unused when building
        // rows.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycommissionl_lay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MyCommissionModel myCommissionModel = myCommissionModelList.get(position);
        // The commission TextView is filled from getREFERRAL, not from a commission getter.
        holder.txtmyCommission.setText(myCommissionModel.getREFERRAL());
        // Both fields are set on every bind, so recycled rows show only the current entry.
        holder.txtmycommissionOprator.setText(myCommissionModel.getOPERATOR());
    }

    @Override
    public int getItemCount() {
        return myCommissionModelList.size();
    }

    /**
     * Holds the two TextViews found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtmycommissionOprator,txtmyCommission;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtmycommissionOprator=itemView.findViewById(R.id.txtmycommissionOprator);
            txtmyCommission=itemView.findViewById(R.id.txtmyCommission);
        }
    }
}
