/*
 * Builds the modal dialogs the screens show: message boxes, an internet-check box and a recharge
 * confirmation that hands the entry back to its calling activity. Each method makes a fresh Dialog
 * on the given context, sets a layout, shows it and makes it non-cancelable, so back presses and
 * outside taps do not close it and only the listeners wired here, or the caller, can. In
 * rechargepopup the context is also checked against activity types to decide which submit method
 * runs.
 */
package com.demo.banarjeerecharge.skyking.Helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.banarjeerecharge.skyking.Activity.DTH_RechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.DashboardActivity;
import com.demo.banarjeerecharge.skyking.Activity.ElectrincityRechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.FasTagRechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.GasOrderActivity;
import com.demo.banarjeerecharge.skyking.Activity.InsuranceApplyActivity;
import com.demo.banarjeerecharge.skyking.Activity.PostpaidRechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.PrepaidRechargeActivity;
import com.demo.banarjeerecharge.skyking.R;
import com.squareup.picasso.Picasso;

public class DialogOpen {
    public static void openDialog(Context context, String txtDialog) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.animation_lay);
        dialog.show();
        // Called after show, yet it still takes effect; the close icon below is then the only way
        // out.
        dialog.setCancelable(false);

        ImageView imgcancle = dialog.findViewById(R.id.imgcancle);
        TextView txtDialoge = dialog.findViewById(R.id.txtDialoge);

        txtDialoge.setText(txtDialog);

        imgcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
    /**
     * Same layout as openDialog, but closing also starts DashboardActivity before the dialog is
     * dismissed.
     */
    public static void openDialog1(Context context, String txtDialog) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.animation_lay);
        dialog.show();
        dialog.setCancelable(false);

        ImageView imgcancle = dialog.findViewById(R.id.imgcancle);
        TextView txtDialoge = dialog.findViewById(R.id.txtDialoge);

        txtDialoge.setText(txtDialog);

        imgcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DashboardActivity.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });

    }
    /**
     * Uses its own layout and view IDs; like openDialog1 it sends the user to DashboardActivity
     * when closed.
     */
    public static void rechargediloge(Context context, String txtDialog) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.rechargedialoge_lay);
        dialog.show();
        dialog.setCancelable(false);

        ImageView imgcancle = dialog.findViewById(R.id.imgrechargecancle);
        TextView txtDialoge = dialog.findViewById(R.id.txtrechageDialoge);

        txtDialoge.setText(txtDialog);

        imgcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DashboardActivity.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });

    }
    /**
     * Offers no close control and sets no listener, so the returned Dialog must be dismissed by
     * the caller.
     */
    public static Dialog internetcheck(Context context){
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.internetcheck_lay);
        dialog.show();
        dialog.setCancelable(false);

        return dialog;
    }
    /**
     * Shows amount, name and number for the user to confirm; opr, pin and customernumber are not
     * shown and are only passed on when continue is tapped.
     */
    public static void rechargepopup(Context context, String number, String amount, String opr, String image, String pin, String name, String customernumber){
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.recharge_lay);
        dialog.show();
        dialog.setCancelable(false);

        TextView dialogecancle = dialog.findViewById(R.id.dialogecancle);
        TextView dialogerupee = dialog.findViewById(R.id.dialogerupee);
        TextView dialogeopr = dialog.findViewById(R.id.dialogeopr);
        TextView dialogenumber = dialog.findViewById(R.id.dialogenumber);
        ImageView dialogeimg = dialog.findViewById(R.id.dialogimg);
        TextView dialogecontinue = dialog.findViewById(R.id.dialogecontinue);


        // image is appended to the base URL, so it must be a relative path; Picasso loads it
        // asynchronously, so the dialog may appear before the logo does.
        Picasso.get().load(Constants.BASEURL + image).into(dialogeimg);
        dialogerupee.setText(amount);
        dialogeopr.setText(name);
        dialogenumber.setText(number);


        dialogecancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialogecontinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatches on the activity type. Prepaid, DTH and postpaid take (number, amount,
                // pin, opr); gas, electricity, FASTag and insurance take (number, opr, amount,
                // customernumber, pin), so keep each argument order when editing. If the context
                // matches none of them, nothing is submitted.
                if (context instanceof PrepaidRechargeActivity){
                    ((PrepaidRechargeActivity)context).prepaidRecharge(number,amount,pin,opr);
                }else if (context instanceof DTH_RechargeActivity){
                    ((DTH_RechargeActivity)context).dthRecharge(number,amount,pin,opr);
                }
                else if (context instanceof PostpaidRechargeActivity){
                    ((PostpaidRechargeActivity)context).postpaidRecharge(number,amount,pin,opr);
                }else if (context instanceof GasOrderActivity){
                    ((GasOrderActivity)context).gasbooking(number,opr,amount,customernumber,pin);
                }else if (context instanceof ElectrincityRechargeActivity){
                    ((ElectrincityRechargeActivity)context).electric(number,opr,amount,customernumber,pin);
                }else if (context instanceof FasTagRechargeActivity){
                    ((FasTagRechargeActivity)context).fastag(number,opr,amount,customernumber,pin);
                }else if (context instanceof InsuranceApplyActivity){
                    ((InsuranceApplyActivity)context).insurance(number,opr,amount,customernumber,pin);
                }
                // Dismissal follows the submit call in every case, including when no branch
                // matched.
                dialog.dismiss();
            }
        });
    }
}
