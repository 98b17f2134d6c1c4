/*
 * Shows a list of users, filling one userlist_lay row per UserListModel with its ID, name, mobile
 * number, type and recharge balance. The rows are read-only: binding sets text and attaches no
 * listeners.
 */
package com.demo.banarjeerecharge.skyking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Model.UserListModel;
import com.demo.banarjeerecharge.skyking.R;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    Context context;
    /**
     * The list is stored as given and read on every bind and count.
     */
    List<UserListModel> userListModelList;

    public UserListAdapter(Context context, List<UserListModel> userListModelList) {
        this.context = context;
        this.userListModelList = userListModelList;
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
        // The five model values are passed to setText unchanged, so any formatting must already be
        // in the model.
        final UserListModel userListModel = userListModelList.get(position);
        holder.txtUserListId.setText(userListModel.getID());
        holder.txtUserListName.setText(userListModel.getNAME());
        holder.txtUserListMobile.setText(userListModel.getMOBILE());
        holder.txtUserListType.setText(userListModel.getTYPE());
        holder.txtRechargeBal.setText(userListModel.getRCHBAL());


    }

    @Override
    public int getItemCount() {
        // The count follows the stored list, so changes to it show after the adapter is notified.
        return userListModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The five views are found once per row in the constructor below.
         */
        TextView txtUserListId, txtUserListName, txtUserListMobile, txtUserListType, txtRechargeBal;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtUserListId = itemView.findViewById(R.id.txtUserListId);
            txtUserListName = itemView.findViewById(R.id.txtUserListName);
            txtUserListMobile = itemView.findViewById(R.id.txtUserListMobile);
            txtUserListType = itemView.findViewById(R.id.txtUserListType);
            txtRechargeBal = itemView.findViewById(R.id.txtRechargeBal);
        }
    }
}
