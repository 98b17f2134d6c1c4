/*
 * Collects five bank-detail fields and posts them, with the stored user key, through the AddBank
 * API call. onCreate wires two buttons. The back button finishes the screen. The submit button
 * reads the fields, checks them one by one and passes them to AddBank. AddBank shows a blocking
 * progress dialog and enqueues the request; its callback dismisses the dialog and shows either a
 * DialogOpen dialog or a failure toast.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBankActivity extends AppCompatActivity {

    MaterialButton btnAddbank;
    TextInputEditText edtBankName,edtBankHolder,edtBankAccount,edtBankIfsc,edtBankBrach;
    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        btnAddbank=findViewById(R.id.btnAddbank);
        edtBankName=findViewById(R.id.edtBankName);
        edtBankHolder=findViewById(R.id.edtBankHolder);
        edtBankAccount=findViewById(R.id.edtBankAccount);
        edtBankIfsc=findViewById(R.id.edtBankIfsc);
        edtBankBrach=findViewById(R.id.edtBankBrach);
        imgback=findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });

        btnAddbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The texts are read without trimming, so a field holding only spaces counts as
               // filled and passes the checks below.
               String bankname=edtBankName.getText().toString();
               String bankholder=edtBankHolder.getText().toString();
               String bankaccount=edtBankAccount.getText().toString();
               String bankIfsc=edtBankIfsc.getText().toString();
               String bankbranch=edtBankBrach.getText().toString();
               // The checks run in the order name, holder, account, IFSC, branch, and only the
               // first empty field is reported. For example, with the bank name filled and the
               // holder empty, the user sees "Enter Holder Name" and AddBank is not called.
               if (!bankname.equalsIgnoreCase("") && bankname!=null){
                   if (!bankholder.equalsIgnoreCase("") && bankholder!=null){
                       if (!bankaccount.equalsIgnoreCase("") && bankaccount!=null){
                           if (!bankIfsc.equalsIgnoreCase("") && bankIfsc!=null){
                               if (!bankbranch.equalsIgnoreCase("") && bankbranch!=null){
                                   AddBank(bankname,bankholder,bankaccount,bankIfsc,bankbranch);
                               }else{
                                   Toast.makeText(AddBankActivity.this, "Enter Branch Name", Toast.LENGTH_SHORT).show();
                               }
                           }else {
                               Toast.makeText(AddBankActivity.this, "Enter IFSC Code", Toast.LENGTH_SHORT).show();
                           }
                       }else {
                           Toast.makeText(AddBankActivity.this, "Enter Account No", Toast.LENGTH_SHORT).show();
                       }
                   }else {
                       Toast.makeText(AddBankActivity.this, "Enter Holder Name", Toast.LENGTH_SHORT).show();
                   }
               }else {
                   Toast.makeText(AddBankActivity.this, "Enter Bank Name", Toast.LENGTH_SHORT).show();
               }


            }
        });
    }
    /**
     * Returns as soon as the request is enqueued; the result is handled only in the callback
     * below.
     */
    public void AddBank(String bank, String holder, String acno,String ifsc,String branch){

        ProgressDialog progress=new ProgressDialog(this);
        progress.setMessage("Please wait");
        // The dialog cannot be cancelled, so the screen stays blocked until a callback path
        // dismisses it, and every path below does.
        progress.setCancelable(false);
        progress.show();

        Log.d("AddBank", "bank"+bank);
        Log.d("AddBank", "holder"+holder);
        Log.d("AddBank", "anco"+acno);
        Log.d("AddBank", "ifsc"+ifsc);
        Log.d("AddBank", "branch"+branch);

        // Each argument is concatenated onto "" to make a String, so a null value would be sent as
        // the text "null". The key comes from the user stored in SharePreMAnager.
        GetRetrofitClient.getCLient().AddBank(""+SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(),""+bank,""+holder,""+acno,""+ifsc,""+branch)
                .enqueue(new Callback<JsonObject>() {

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try{
                            // The dialog is dismissed before parsing, so it closes whether the
                            // body turns out valid or not.
                            progress.dismiss();
                            if (response.isSuccessful()){
                                // Expects a body shaped like {"server":[{"STATUS":..,"MSG":..}]}.
                                // A missing key, an empty array or a null body throws into the
                                // catch below.
                                JsonArray jsonArray=response.body().get("server").getAsJsonArray();
                                JsonObject jsonObject=jsonArray.get(0).getAsJsonObject();
                                String STATUS=jsonObject.get("STATUS").getAsString();
                                String MSG= jsonObject.get("MSG").getAsString();
                                // STATUS "1" shows the result dialog; any other status shows MSG.
                                if (STATUS.equalsIgnoreCase("1")){

                                  DialogOpen.rechargediloge(AddBankActivity.this,MSG+"");
                                } else {
                                    DialogOpen.openDialog(AddBankActivity.this, MSG+"");
                                }
                            }else{
                                progress.dismiss();
                                Toast.makeText(AddBankActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            progress.dismiss();
                            Toast.makeText(AddBankActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Called when no HTTP response could be obtained or the body could not be
                        // converted.
                        progress.dismiss();
                        Toast.makeText(AddBankActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
