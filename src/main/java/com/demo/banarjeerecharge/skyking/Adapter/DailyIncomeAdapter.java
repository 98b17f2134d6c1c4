/*
 * Binds a list of DailyIncomeModel entries to rows of the dailyincome_lay layout, one row per
 * entry, showing operator, amount, commission in, commission out and profit as text. Rows are
 * display only and have no click handling. The constructor keeps the caller's list by reference,
 * getItemCount reports its size, and onBindViewHolder copies the five getter results into
 * TextViews that the ViewHolder looks up once per inflated row.
 */
package com.demo.banarjeerecharge.skyking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Model.DailyIncomeModel;
import com.demo.banarjeerecharge.skyking.R;

import java.util.List;

public class DailyIncomeAdapter extends RecyclerView.Adapter<DailyIncomeAdapter.ViewHolder> {
    Context context;
    /**
     * Kept by reference, not copied, so the RecyclerView only reflects the caller's later changes
     * after a notify call.
     */
    List<DailyIncomeModel> dailyIncomeModelList;


    public DailyIncomeAdapter(Context context, List<DailyIncomeModel> dailyIncomeModelList) {
        this.context = context;
        this.dailyIncomeModelList = dailyIncomeModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false: parent supplies the layout parameters, but RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.dailyincome_lay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Each position maps to the list entry at the same index; the list must not be null.
        final DailyIncomeModel dailyIncomeModel = dailyIncomeModelList.get(position);
        // Every field is set on each bind, because a recycled row still holds the text of the
        // entry it showed before.
        holder.txtDailyIncomeOperator.setText(dailyIncomeModel.getOPERATOR());
        holder.txtDailyIncomeAmount.setText(dailyIncomeModel.getAMOUNT());
        holder.txtDailyIncomeCommissionIn.setText(dailyIncomeModel.getCOMMISSION_IN());
        holder.txtDailyIncomeCommissionOut.setText(dailyIncomeModel.getCOMMISSION_OUT());
        holder.txtDailyIncomeProfit.setText(dailyIncomeModel.getPROFIT());



    }

    @Override
    public int getItemCount() {
        return dailyIncomeModelList.size();
    }

    /**
     * Looks up the five TextViews once when a row is inflated, so binding a recycled row needs no
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDailyIncomeOperator, txtDailyIncomeAmount, txtDailyIncomeCommissionIn, txtDailyIncomeCommissionOut, txtDailyIncomeProfit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDailyIncomeOperator = itemView.findViewById(R.id.txtDailyIncomeOperator);
            txtDailyIncomeAmount = itemView.findViewById(R.id.txtDailyIncomeAmount);
            txtDailyIncomeCommissionIn = itemView.findViewById(R.id.txtDailyIncomeCommissionIn);
            txtDailyIncomeCommissionOut = itemView.findViewById(R.id.txtDailyIncomeCommissionOut);
            txtDailyIncomeProfit = itemView.findViewById(R.id.txtDailyIncomeProfit);

        }
    }
}
