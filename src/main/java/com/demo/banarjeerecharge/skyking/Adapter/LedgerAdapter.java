/*
 * Binds LedgerModel entries to rows of the ledger_lay layout, one row per entry, showing date,
 * type, member, opening and closing balance, and the in and out amounts. Rows are display only.
 * The constructor keeps the caller's list by reference, getItemCount reports its size, and
 * onBindViewHolder copies seven getter results into the TextViews that the ViewHolder looks up
 * when a row is inflated.
 */
package com.demo.banarjeerecharge.skyking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Model.LedgerModel;
import com.demo.banarjeerecharge.skyking.R;

import java.util.List;

public class LedgerAdapter extends RecyclerView.Adapter<LedgerAdapter.ViewHolder> {
    Context context;
    /**
     * Kept by reference, so a caller's later additions or removals only show up after the
     * RecyclerView is notified.
     */
    List<LedgerModel> ledgerModelList;


    public LedgerAdapter(Context context, List<LedgerModel> ledgerModelList) {
        this.context = context;
        this.ledgerModelList = ledgerModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false so parent's layout parameters apply while RecyclerView
        // attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.ledger_lay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The position indexes straight into the list, so getItemCount and the list size must stay
        // in step.
        final LedgerModel ledgerModel = ledgerModelList.get(position);
        // All seven fields are overwritten on each bind, so no text from a previously shown entry
        // survives recycling.
        holder.txtLedgerDate.setText(ledgerModel.getDATE());
        holder.txtLedgerType.setText(ledgerModel.getTYPE());
        holder.txtLedgerMember.setText(ledgerModel.getMEMBER());
        holder.txtLedgerOpening.setText(ledgerModel.getOPENING());
        holder.txtLedgerClosing.setText(ledgerModel.getCLOSING());
        holder.txtLedgerIn.setText(ledgerModel.getIN());
        holder.txtLedgerOut.setText(ledgerModel.getOUT());


    }

    @Override
    public int getItemCount() {
        return ledgerModelList.size();
    }

    /**
     * Holds the seven TextViews found once per inflated row and reused across every later bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtLedgerDate, txtLedgerType, txtLedgerMember, txtLedgerOpening, txtLedgerClosing, txtLedgerIn,txtLedgerOut;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtLedgerDate = itemView.findViewById(R.id.txtLedgerDate);
            txtLedgerType = itemView.findViewById(R.id.txtLedgerType);
            txtLedgerMember = itemView.findViewById(R.id.txtLedgerMember);
            txtLedgerOpening = itemView.findViewById(R.id.txtLedgerOpening);
            txtLedgerClosing = itemView.findViewById(R.id.txtLedgerClosing);
            txtLedgerIn = itemView.findViewById(R.id.txtLedgerIn);
            txtLedgerOut = itemView.findViewById(R.id.txtLedgerOut);

        }
    }
}
