/*
 * Builds a fund top-up screen from three independent requests started at the end of onCreate: an
 * amount-range message, up to four mode/charge rows and a spinner of payment modes. On Pay Now it
 * validates the amount and posts it, with the selected mode's ID and the user key, as a multipart
 * form. A response with STATUS "1" passes its URL and POSTDATA to WebViewActivity. Of these
 * requests, only amountrange shows a progress dialog; the others fill their views whenever they
 * return.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.Paymentmodelist;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFundActivity extends AppCompatActivity {

    /**
     * Kept index-aligned with stringmodeList, so spinner position i maps to the Paymentmodelist
     * whose ID is sent as the mode. It stays empty until the paymentmode response arrives.
     */
    List<Paymentmodelist> paymentmodelists=new ArrayList<>();
    /**
     * Names shown in the spinner, appended in the same loop as paymentmodelists.
     */
    List<String> stringmodeList=new ArrayList<>();

    ImageView imgback;
    /**
     * txtModel to txtModel3 and txtcharge to txtcharge3 form four fixed rows, filled from DATA
     * positions 0 to 3 in chargeslist.
     */
    TextView txtamountrange,txtModel,txtModel1,txtModel2,txtModel3,txtcharge,txtcharge1,txtcharge2,txtcharge3;
    Spinner SpinnerSelectMode;
    MaterialButton btnPayNow;
    EditText edtAddFundamount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fund);
        imgback=findViewById(R.id.imgback);
        txtamountrange=findViewById(R.id.txtamountrange);
        txtModel=findViewById(R.id.txtModel);
        txtModel1=findViewById(R.id.txtModel1);
        txtModel2=findViewById(R.id.txtModel2);
        txtModel3=findViewById(R.id.txtModel3);
        txtcharge=findViewById(R.id.txtcharge);
        txtcharge1=findViewById(R.id.txtcharge1);
        txtcharge2=findViewById(R.id.txtcharge2);
        txtcharge3=findViewById(R.id.txtcharge3);
        SpinnerSelectMode=findViewById(R.id.SpinnerSelectMode);
        btnPayNow=findViewById(R.id.btnPayNow);
        edtAddFundamount=findViewById(R.id.edtAddFundamount);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = edtAddFundamount.getText().toString().trim();
                // This returns -1 when nothing is selected, for example before the adapter is set.
                // The range check below rejects that case as well as an empty list.
                int selectedMode = SpinnerSelectMode.getSelectedItemPosition();
                if (selectedMode >= 0 && selectedMode < paymentmodelists.size()) {
                    String mode = paymentmodelists.get(selectedMode).getID();
                    if (amount.isEmpty()) {
                        Toast.makeText(AddFundActivity.this, "Enter Amount", Toast.LENGTH_SHORT).show();
                    } else if (!amount.matches("\\d{1,9}")) {
                        Toast.makeText(AddFundActivity.this, "Enter a valid amount", Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(amount) < 1) {
                        Toast.makeText(AddFundActivity.this, "Enter minimum amount 1", Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(amount) > 5000) {
                        Toast.makeText(AddFundActivity.this, "Enter maximum amount 5000", Toast.LENGTH_SHORT).show();
                    } else {
                        addfund(amount, mode);
                    }
                } else {
                    // Selected mode is not valid, handle error
                    Toast.makeText(AddFundActivity.this, "Invalid payment mode selected", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The three requests are enqueued back to back without waiting and may finish in any
        // order. Tapping Pay Now before paymentmode responds shows "Invalid payment mode
        // selected".
        amountrange();
        chargeslist();
        paymentmode();
    }
   /**
    * Puts the MSG of the first "server" element into txtamountrange. Failures are only logged, and
    * the dialog is dismissed on every path.
    */
   public void amountrange(){

       ProgressDialog progress=new ProgressDialog(this);
       progress.setMessage("Please wait");
       progress.setCancelable(false);
       progress.show();

       GetRetrofitClient.getClientt().amountrange().enqueue(new Callback<JsonObject>() {
           @Override
           public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
               try{
                   progress.dismiss();
                   if (response.isSuccessful()){
                       Log.d("Amountrange", "response isSuccessful: "+String.valueOf(response.body()));
                       JsonArray jsonArray=response.body().get("server").getAsJsonArray();
                       JsonObject jsonObject=jsonArray.get(0).getAsJsonObject();
                       String MSG=jsonObject.get("MSG").getAsString();
                       txtamountrange.setText(""+ MSG);
                   }else{
                       progress.dismiss();
                       Log.d("Amountrange", "Failed");
                   }
               }catch (Exception error){
                   progress.dismiss();
                   Log.d("Amountrange", "Exception error: "+error.getMessage());
               }
           }

           @Override
           public void onFailure(Call<JsonObject> call, Throwable t) {
               progress.dismiss();
               Log.d("Amountrange", "onFailure: "+t.getMessage());
           }
       });
   }
    /**
     * Fills the rows only when STATUS is "1". Each size check guards its index. With two DATA
     * entries, rows 0 and 1 are set and rows 2 and 3 keep their layout text. Entries after the
     * fourth are ignored.
     */
    public void chargeslist(){
        GetRetrofitClient.getClientt().chargeslist().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try{
                    if (response.isSuccessful()){
                        Log.d("Chargeslist", "response isSuccessful: "+String.valueOf(response.body()));
                        JsonArray serverArray=response.body().get("server").getAsJsonArray();
                        JsonObject serverObject=serverArray.get(0).getAsJsonObject();
                        String STATUS=serverObject.get("STATUS").getAsString();
                        if (STATUS.equalsIgnoreCase("1")){
                            JsonArray dataArray = serverObject.get("DATA").getAsJsonArray();
                            if (dataArray.size()>0){
                                JsonObject imps=dataArray.get(0).getAsJsonObject();
                                String MODE=imps.get("MODE").getAsString();
                                String CHARGES=imps.get("CHARGES").getAsString();
                                txtModel.setText(MODE+"");
                                txtcharge.setText(CHARGES+"");
                            }
                            if (dataArray.size()>1){
                                JsonObject netbanking=dataArray.get(1).getAsJsonObject();
                                String MODE=netbanking.get("MODE").getAsString();
                                String CHARGES=netbanking.get("CHARGES").getAsString();
                                txtModel1.setText(MODE+"");
                                txtcharge1.setText(CHARGES+"");
                            }
                            if (dataArray.size()>2){

                                JsonObject balence=dataArray.get(2).getAsJsonObject();
                                String MODE=balence.get("MODE").getAsString();
                                String CHARGES=balence.get("CHARGES").getAsString();
                                txtModel2.setText(MODE+"");
                                txtcharge2.setText(CHARGES+"");
                            }
                            if (dataArray.size()>3){
                                JsonObject uss=dataArray.get(3).getAsJsonObject();
                                String MODE=uss.get("MODE").getAsString();
                                String CHARGES=uss.get("CHARGES").getAsString();
                                txtModel3.setText(MODE+"");
                                txtcharge3.setText(CHARGES+"");
                            }
                        }else{
                            Log.d("Chargeslist", "Invalid status: " + STATUS);
                        }
                    }else{
                        Log.d("Chargeslist", "Failed: " + response.errorBody().string());
                    }
                }catch (Exception error){
                    Log.d("Chargeslist", "Exception error: "+error.getMessage());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("Chargeslist", "onFailure: "+t.getMessage());
            }
        });
    }
    /**
     * Fills both parallel lists from DATA, then attaches the spinner adapter.
     */
    public void paymentmode(){
        GetRetrofitClient.getClientt().modelist().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try{
                    if (response.isSuccessful() && response.body() != null){
                        Log.d("Paymentmodelist", "response successful: "+String.valueOf(response.body()));
                        JsonArray serverjsonarray=response.body().get("server").getAsJsonArray();
                        JsonObject serverobject=serverjsonarray.get(0).getAsJsonObject();
                        String STATUS=serverobject.get("STATUS").getAsString();
                        // DATA is read before the status check, so a missing DATA throws even when
                        // STATUS is not "1", and the spinner adapter is never set.
                        JsonArray DATAarray=serverobject.get("DATA").getAsJsonArray();
                        if (STATUS.equalsIgnoreCase("1")){
                            Log.d("Paymentmodelist", "Found");
                            // Each entry is appended to both lists in the same iteration, which
                            // keeps the indices aligned. A missing ID or NAME throws mid-loop:
                            // earlier entries stay in the lists and no adapter is attached.
                            for (int i=0; i<DATAarray.size(); i++){
                                JsonObject object=DATAarray.get(i).getAsJsonObject();
                                Paymentmodelist model=new Paymentmodelist(
                                        object.get("ID").getAsString(),
                                        object.get("NAME").getAsString()
                                );
                                paymentmodelists.add(model);
                                stringmodeList.add(object.get("NAME").getAsString());
                            }
                        }
                        // The adapter is set even when STATUS is not "1", which leaves the spinner
                        // empty.
                        SpinnerSelectMode.setAdapter(new ArrayAdapter(getApplicationContext(),R.layout.spinnertext,stringmodeList));
                    }else{
                        Log.d("Paymentmodelist", "response failed");
                    }
                }catch (Exception e){
                    Log.d("Paymentmodelist", "Exception error: "+e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("Paymentmodelist", "Throwable: "+t.getMessage());
            }
        });
    }
    /**
     * Sends "key", "amt" and "mode" as multipart form parts. The reply is taken as a raw
     * ResponseBody and parsed with org.json, unlike the other requests.
     */
    public void addfund(String amount, String mode) {
        MultipartBody.Part key= MultipartBody.Part.createFormData("key",SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY());
        MultipartBody.Part amt= MultipartBody.Part.createFormData("amt", amount);
        MultipartBody.Part mode1= MultipartBody.Part.createFormData("mode",mode);

        Log.d("callAddFundAPI", "addfund() called with: amount = [" + amount + "], mode = [" + mode + "]");

        Call<ResponseBody> call = GetRetrofitClient.getClientt().addFund(key,amt,mode1);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // A ResponseBody can be read only once, so the string is kept and parsed
                        // from this copy.
                        String jsonResponse = response.body().string();
                        Log.d("callAddFundAPI", "onResponse() called with: call = [" + call + "], jsonResponse = [" + jsonResponse + "]");
                        // Parse the JSON response
                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        JSONObject serverObject = jsonObject.getJSONArray("server").getJSONObject(0);
                        String status = serverObject.getString("STATUS");
                        String msg=serverObject.getString("MSG");
                        // Check the status; URL and POSTDATA are needed only for a success
                        if ("1".equals(status)) {
                            // If URL or POSTDATA is missing, getString throws before the toast is
                            // shown. The catch then only logs, and the user sees nothing.
                            String url = serverObject.getString("URL");
                            String postData = serverObject.getString("POSTDATA");
                            Toast.makeText(AddFundActivity.this, ""+msg, Toast.LENGTH_SHORT).show();
                            // Create an intent and pass the URL and POSTDATA to WebViewActivity
                            Intent intent = new Intent(AddFundActivity.this, WebViewActivity.class);
                            intent.putExtra("URL", url);
                            intent.putExtra("POSTDATA", postData);
                            startActivity(intent);
                        } else {
                            Toast.makeText(AddFundActivity.this, ""+msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx reply is only logged, with no message to the user.
                        Log.e("callAddFundAPI", "Request failed with code: " + response.code() + "Error Response "+response.errorBody().string());
                    }
                } catch (Exception e) {
                    Log.d("callAddFundAPI", "onResponse() called with: Exception = [" + e.getMessage() + "]");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("callAddFundAPI", "onFailure() called with: t = [" + t.getMessage() + "]");
                t.printStackTrace();
            }
        });
    }
}
