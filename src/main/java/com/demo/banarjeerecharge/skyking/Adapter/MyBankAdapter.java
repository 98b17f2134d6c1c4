/*
 * Lists MyBankModel entries as rows of the mybank_lay layout, each showing bank name, holder,
 * account number, IFSC code and branch. Rows are display only. The constructor keeps the caller's
 * list by reference, onCreateViewHolder inflates each row with the RecyclerView's own context, and
 * onBindViewHolder copies five getter results into the ViewHolder's TextViews.
 */
package com.demo.banarjeerecharge.skyking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Model.MyBankModel;
import com.demo.banarjeerecharge.skyking.R;

import java.util.List;

public class MyBankAdapter extends RecyclerView.Adapter<MyBankAdapter.ViewHolder> {
    Context context;
    /**
     * Kept by reference; the adapter never changes it, and getItemCount reads its size on each
     * call.
     */
    List<MyBankModel> myBankModelList;

    public MyBankAdapter(Context context, List<MyBankModel> myBankModelList) {
        this.context = context;
        this.myBankModelList = myBankModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is used for inflation here, so the stored context field plays no
        // part in building rows.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mybank_lay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Looks up the entry at the same index as the row; the list must hold at least position +
        // 1 entries.
        final MyBankModel myBankModel = myBankModelList.get(position);
        // All five fields are set on each bind, so a recycled row never keeps another account's
        // details.
        holder.txtbankname.setText(myBankModel.getNAME());
        holder.txtbankholder.setText(myBankModel.getHOLDER());
        holder.txtbankaccountno.setText(myBankModel.getACNO());
        holder.txtbankifsccode.setText(myBankModel.getIFSC());
        holder.txtbankbranch.setText(myBankModel.getBRANCH());


    }

    @Override
    public int getItemCount() {
        return myBankModelList.size();
    }

    /**
     * Finds the five TextViews once per inflated row so that binding only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtbankname, txtbankholder, txtbankaccountno, txtbankifsccode, txtbankbranch;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtbankname = itemView.findViewById(R.id.txtbankname);
            txtbankholder = itemView.findViewById(R.id.txtbankholder);
            txtbankaccountno = itemView.findViewById(R.id.txtbankaccountno);
            txtbankifsccode = itemView.findViewById(R.id.txtbankifsccode);
            txtbankbranch = itemView.findViewById(R.id.txtbankbranch);

        }
    }
}
