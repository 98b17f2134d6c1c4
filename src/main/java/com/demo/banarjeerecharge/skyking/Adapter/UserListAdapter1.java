/*
 * Shows a list of user records in a RecyclerView, lets the list be narrowed by a text query, and
 * opens StockTransferActivity for the tapped user. The constructor keeps the supplied list as the
 * master and copies it into newFilterList, which rows are bound from and counted by. The Filter
 * reads only the master list, writes its matches back into newFilterList and asks the RecyclerView
 * to redraw, so repeated queries never compound on one another.
 */
package com.demo.banarjeerecharge.skyking.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Activity.StockTransferActivity;
import com.demo.banarjeerecharge.skyking.Model.UserListModel;
import com.demo.banarjeerecharge.skyking.R;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter1 extends RecyclerView.Adapter<UserListAdapter1.ViewHolder> implements Filterable {

    Context context;
    List<UserListModel> userListModelList;
    /**
     * Rows shown on screen; getItemCount and onBindViewHolder read this list, never the master.
     */
    List<UserListModel> newFilterList;

    public UserListAdapter1(Context context, List<UserListModel> userListModelList) {
        this.context = context;
        this.userListModelList = userListModelList;
        // A separate copy, so clearing and refilling it in publishResults leaves the master list
        // intact.
        this.newFilterList = new ArrayList<>(userListModelList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.userlist_lay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserListModel userListModel = newFilterList.get(position);
        holder.txtUserListId.setText(userListModel.getID());
        holder.txtUserListName.setText(userListModel.getNAME());
        holder.txtUserListMobile.setText(userListModel.getMOBILE());
        holder.txtUserListType.setText(userListModel.getTYPE());
        holder.txtRechargeBal.setText(userListModel.getRCHBAL());

        holder.UserLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row's ID as the "id" extra and then finishes the hosting activity, so
                // going back from the new screen skips this list.
                Intent intent = new Intent(context,StockTransferActivity.class);
                // Concatenating with "" turns the ID into a String; a null ID would arrive as the
                // text "null".
                intent.putExtra("id",""+userListModel.getID());
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return newFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Matching is a case-insensitive substring test on ID or name: query "x1" keeps a
                // user with ID "X12". An empty query is contained in every string, so it restores
                // the full list.
                String query = charSequence.toString().toLowerCase();
                List<UserListModel> filteredList = new ArrayList<>();
                // Always scans the master list, so a shorter query after a longer one widens the
                // results again.
                for (UserListModel model : userListModelList) {
                    if (model.getID().toLowerCase().contains(query) || model.getNAME().toLowerCase().contains(query)) {
                        filteredList.add(model);
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed list's contents in place and redraws every row, since no
                // per-item change is reported.
                newFilterList.clear();
                newFilterList.addAll((List<UserListModel>) filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtUserListId, txtUserListName, txtUserListMobile, txtUserListType, txtRechargeBal;
        LinearLayout UserLinear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtUserListId = itemView.findViewById(R.id.txtUserListId);
            txtUserListName = itemView.findViewById(R.id.txtUserListName);
            txtUserListMobile = itemView.findViewById(R.id.txtUserListMobile);
            txtUserListType = itemView.findViewById(R.id.txtUserListType);
            txtRechargeBal = itemView.findViewById(R.id.txtRechargeBal);
            UserLinear = itemView.findViewById(R.id.UserLinear);
        }
    }
}
