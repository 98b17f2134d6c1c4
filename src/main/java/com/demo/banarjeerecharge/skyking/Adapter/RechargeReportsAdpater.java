/*
 * Lists recharge transactions, filling one search_lay row with ten SearchModel fields. Each row
 * offers two actions. The complaint card opens the complaint screen, and the share icon sends a
 * plain-text summary of the transaction to any app that accepts text. The Context passed to the
 * constructor is used both to inflate rows and to start both activities.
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

public class RechargeReportsAdpater extends RecyclerView.Adapter<RechargeReportsAdpater.ViewHolder> {

    Context context;
    /**
     * The list is kept as passed, not copied, so getItemCount and onBindViewHolder always read the
     * caller's current list. The caller must notify the adapter after changing it.
     */
    List<SearchModel> searchModelList;

    public RechargeReportsAdpater(Context context, List<SearchModel> searchModelList) {
        this.context = context;
        this.searchModelList = searchModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Passing parent with false gives the row its layout params without attaching it;
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.search_lay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // It is final so both listeners can capture it. Each bind installs new listeners, so a
        // recycled holder acts on the row it now shows.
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
        // The recharge status goes into txtsearchSuccess, while txtsearchSuccessId holds the
        // success ID set above.
        holder.txtsearchSuccess.setText(searchModel.getRECHARGESTATUS());

        holder.cardsearchComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so nothing about the tapped transaction reaches
                // the complaint screen.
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
                // The text has six lines: transaction ID, number, date, operator, the amount under
                // the label "Recharge Bal", and success ID. Opening and closing balance, member
                // and status are not included.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "TxnId :-"+searchModel.getTXNID()+"\nNumber :-"+searchModel.getNUMBER()+"\nDate :-"+searchModel.getDATE()+"\nOperator :-"+searchModel.getOPERATOR()+"\nRecharge Bal :-"+searchModel.getAMT()+"\nSuccess ID :-"+searchModel.getSUCCESSID());
                context.startActivity(shareIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return searchModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These views are found once per inflated row in the constructor, so binding only sets
         * text.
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
