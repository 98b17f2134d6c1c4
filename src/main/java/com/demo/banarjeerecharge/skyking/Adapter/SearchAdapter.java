/*
 * Binds a list of SearchModel transaction records into search_lay rows showing ten fields each. A
 * complaint card on each row opens the complaint screen. A share icon sends a text summary of that
 * transaction with ACTION_SEND. Rows are inflated with the parent's context, while both click
 * actions start activities through the Context passed to the constructor.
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

import com.demo.banarjeerecharge.skyking.Activity.CamplainActivity;
import com.demo.banarjeerecharge.skyking.Model.SearchModel;
import com.demo.banarjeerecharge.skyking.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    Context context;
    /**
     * The list is stored by reference; the adapter reads its size and items directly and never
     * copies or changes it.
     */
    List<SearchModel> searchModelList;

    public SearchAdapter(Context context, List<SearchModel> searchModelList) {
        this.context = context;
        this.searchModelList = searchModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Uses the RecyclerView's own context for inflation. Attaching is left to RecyclerView by
        // passing false.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_lay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured as final by the two listeners. Rebinding a reused holder replaces both
        // listeners, so they never act on an earlier row.
        final SearchModel searchModel = searchModelList.get(position);
        holder.txtTxnId.setText(searchModel.getTXNID());
        holder.txtsearchNumber.setText(searchModel.getNUMBER());
        holder.txtsearchDate.setText(searchModel.getDATE());
        holder.txtsearchOperator.setText(searchModel.getOPERATOR());
        holder.txtsearchOpeningBal.setText(searchModel.getOPENINGBAL());
        holder.txtsearchClosingBal.setText(searchModel.getCLOSINGBAL());
        holder.txtsearchMember.setText(searchModel.getMEMBER());
        holder.txtsearchSuccessId.setText(searchModel.getSUCCESSID());
        holder.txtsearchAmount.setText(searchModel.getAMT());
        // The status string goes to txtsearchSuccess, a different view from txtsearchSuccessId.
        holder.txtsearchSuccess.setText(searchModel.getRECHARGESTATUS());


        holder.cardsearchComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the complaint screen without extras; the row's data is not passed along.
                Intent intent = new Intent(context, CamplainActivity.class);
                context.startActivity(intent);

            }
        });

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing Example");
                // The summary holds six labelled lines in a fixed order: TxnId, Number, Date,
                // Operator, the amount labelled as recharge balance, and Success ID. Each line is
                // joined to the next with "\n".
                shareIntent.putExtra(Intent.EXTRA_TEXT, "TxnId :-"+searchModel.getTXNID()+"\nNumber :-"+searchModel.getNUMBER()+"\nDate :-"+searchModel.getDATE()+"\nOperator :-"+searchModel.getOPERATOR()+"\nRecharge Bal :-"+searchModel.getAMT()+"\nSuccess ID :-"+searchModel.getSUCCESSID());
                context.startActivity(shareIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports the current size of the stored list, so a null list fails here.
        return searchModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These views are looked up once when the row is inflated and reused on every bind.
         */
        TextView txtTxnId, txtsearchNumber, txtsearchDate, txtsearchOperator, txtsearchOpeningBal, txtsearchClosingBal, txtsearchMember, txtsearchSuccessId, txtsearchSuccess,txtsearchAmount;
        CardView cardsearchComplain;
        ImageView imgShare;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTxnId = itemView.findViewById(R.id.txtTxnId);
            txtsearchNumber = itemView.findViewById(R.id.txtsearchNumber);
            txtsearchDate = itemView.findViewById(R.id.txtsearchDate);
            txtsearchOperator = itemView.findViewById(R.id.txtsearchOperator);
            txtsearchOpeningBal = itemView.findViewById(R.id.txtsearchOpeningBal);
            txtsearchClosingBal = itemView.findViewById(R.id.txtsearchClosingBal);
            txtsearchMember = itemView.findViewById(R.id.txtsearchMember);
            txtsearchSuccessId = itemView.findViewById(R.id.txtsearchSuccessId);
            txtsearchSuccess = itemView.findViewById(R.id.txtsearchSuccess);
            txtsearchAmount = itemView.findViewById(R.id.txtsearchAmount);
            cardsearchComplain = itemView.findViewById(R.id.cardsearchComplain);
            imgShare = itemView.findViewById(R.id.imgShare);
        }
    }
}
