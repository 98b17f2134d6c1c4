/*
 * Lists toll-free contacts, each row showing a name, two numbers and an image loaded from the
 * network with Picasso. Tapping a row's card opens the phone dialer with the first number filled
 * in. Rows come from dthtollfree_lay, and the constructor's Context both inflates them and starts
 * the dialer.
 */
package com.demo.banarjeerecharge.skyking.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Model.TollFreeModel;
import com.demo.banarjeerecharge.skyking.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TollFreeAdpater extends RecyclerView.Adapter<TollFreeAdpater.ViewHolder> {

    Context context;
    List<TollFreeModel> tollFreeModelList;

    public TollFreeAdpater(Context context, List<TollFreeModel> tollFreeModelList) {
        this.context = context;
        this.tollFreeModelList = tollFreeModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dthtollfree_lay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TollFreeModel tollFreeModel = tollFreeModelList.get(position);
        holder.txttollfreeName.setText(tollFreeModel.getNAME());
        holder.txttollfree1.setText(tollFreeModel.getNUMBER1());
        holder.txttollfree2.setText(tollFreeModel.getNUMBER2());
        // The model's image path is appended to a fixed base URL. Picasso loads it asynchronously,
        // and a new request for the same ImageView replaces any earlier one when a holder is
        // reused.
        Picasso.get().load("https://topup-portal.example/webandr/" + tollFreeModel.getIMGURL()).into(holder.imgtollfree);

        holder.CardTollFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only NUMBER1 is dialled; NUMBER2 is shown but has no action.
                String phoneNumber =tollFreeModel.getNUMBER1();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the list given to the constructor.
        return tollFreeModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The lookups happen once per inflated row; each bind only sets text, the image and the
         * listener.
         */
        TextView txttollfreeName, txttollfree1, txttollfree2;
        ImageView imgtollfree;
        CardView CardTollFree;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txttollfree1 = itemView.findViewById(R.id.txttollfree1);
            txttollfree2 = itemView.findViewById(R.id.txttollfree2);
            txttollfreeName = itemView.findViewById(R.id.txttollfreeName);
            imgtollfree = itemView.findViewById(R.id.imgtollfree);
            CardTollFree = itemView.findViewById(R.id.CardTollFree);
        }
    }
}
