/*
 * Shows stock ledger entries, one stockreports_lay row per StockReportsModel. Each row has the
 * date, member, process, amounts in and out, and opening and closing balance. Rows are
 * display-only: no click listeners are set.
 */
package com.demo.banarjeerecharge.skyking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Model.StockReportsModel;
import com.demo.banarjeerecharge.skyking.R;

import java.util.List;

public class StockReportsAdapter extends RecyclerView.Adapter<StockReportsAdapter.ViewHolder> {

    Context context;
    /**
     * The list is held as passed, so the rows follow the caller's list once the adapter is
     * notified of changes.
     */
    List<StockReportsModel> stockReportsModelList;

    public StockReportsAdapter(Context context, List<StockReportsModel> stockReportsModelList) {
        this.context = context;
        this.stockReportsModelList = stockReportsModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.stockreports_lay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Each of the seven getters goes straight into one TextView with no formatting, so values
        // appear exactly as the model holds them.
        final StockReportsModel stockReportsModel = stockReportsModelList.get(position);
        holder.txtStockDate.setText(stockReportsModel.getDATE());
        holder.txtStockMember.setText(stockReportsModel.getMEMBER());
        holder.txtStockProcess.setText(stockReportsModel.getPROCESS());
        holder.txtStockIn.setText(stockReportsModel.getIN());
        holder.txtStockOut.setText(stockReportsModel.getOUT());
        holder.txtStockOpening.setText(stockReportsModel.getOPENINGBAL());
        holder.txtStockClosing.setText(stockReportsModel.getCLOSINGBAL());


    }

    @Override
    public int getItemCount() {
        // Row count equals the list size; an empty list shows no rows.
        return stockReportsModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The seven views are looked up once per inflated row, keeping onBindViewHolder to plain
         * setText calls.
         */
        TextView txtStockDate, txtStockMember, txtStockProcess, txtStockIn, txtStockOut, txtStockOpening, txtStockClosing;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtStockDate = itemView.findViewById(R.id.txtStockDate);
            txtStockMember = itemView.findViewById(R.id.txtStockMember);
            txtStockProcess = itemView.findViewById(R.id.txtStockProcess);
            txtStockIn = itemView.findViewById(R.id.txtStockIn);
            txtStockOut = itemView.findViewById(R.id.txtStockOut);
            txtStockOpening = itemView.findViewById(R.id.txtStockOpening);
            txtStockClosing = itemView.findViewById(R.id.txtStockClosing);

        }
    }
}
