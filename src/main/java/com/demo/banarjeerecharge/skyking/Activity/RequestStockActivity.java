/*
 * Lets the user file a stock request by choosing a bank loaded from the server and a transfer mode
 * from a fixed list, then entering an amount and a remark. Banklist runs at the end of onCreate
 * and fills two lists in step: bankListModelList with IDs and names, and stringbankList with the
 * names the bank spinner shows. Because of this, a spinner position indexes both lists. The submit
 * button checks the text fields, maps the chosen position to a bank ID and calls RequestStok.
 * RequestStok sends the user's key with the four values and shows the server's MSG in one of two
 * dialogs, chosen by STATUS.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.BankListModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestStockActivity extends AppCompatActivity {
    ImageView imgback;
    Spinner SpinnerSelectBank, SpinnerSelectType;
    EditText edtRequestAmount, edtRemark;
    MaterialButton btnPaymentReq;
    /**
     * Set by the type spinner's listener. Android normally reports the initial selection after
     * layout, so it starts as "IMPS" once the spinner is shown.
     */
    String selectType;
    /**
     * Filled only by Banklist, in the same order as stringbankList. The submit handler indexes it
     * by the bank spinner's position.
     */
    List<BankListModel> bankListModelList = new ArrayList<>();
    ArrayList<String> arrayList = new ArrayList<>();
    List<String> stringbankList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_stock);

        imgback = findViewById(R.id.imgback);
        SpinnerSelectBank = findViewById(R.id.SpinnerSelectBank);
        edtRequestAmount = findViewById(R.id.edtRequestAmount);
        SpinnerSelectType = findViewById(R.id.SpinnerSelectType);
        edtRemark = findViewById(R.id.edtRemark);

        btnPaymentReq = findViewById(R.id.btnPaymentReq);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // These four labels are the whole mode list, and the chosen label text itself is sent as
        // the mode.
        arrayList.add("IMPS");
        arrayList.add("NEFT");
        arrayList.add("Cash Deposit");
        arrayList.add("RTGS");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinnertext, arrayList);
        SpinnerSelectType.setAdapter(adapter);

        SpinnerSelectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                selectType = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnPaymentReq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amount = edtRequestAmount.getText().toString();
                String remark = edtRemark.getText().toString();

                // Amount and remark must each be non-empty; no other check is made, and both are
                // sent as typed.
                if (amount.equalsIgnoreCase("")||amount==null){
                    Toast.makeText(RequestStockActivity.this, "Enter Amount", Toast.LENGTH_SHORT).show();
                }
                else if (remark.equalsIgnoreCase("")||remark==null){
                    Toast.makeText(RequestStockActivity.this, "Enter Remark", Toast.LENGTH_SHORT).show();
                }else{
                    // The bank ID is looked up by spinner position, which is -1 while the bank
                    // list has not loaded or is empty.
                    int bankPos = SpinnerSelectBank.getSelectedItemPosition();
                    if (bankPos >= 0 && bankPos < bankListModelList.size()) {
                        // The ID comes from the model at the same index as the label shown, which
                        // holds because Banklist appends to both lists together.
                        RequestStok(bankListModelList.get(bankPos).getID(),selectType,amount,remark);
                    } else {
                        Toast.makeText(RequestStockActivity.this, "Select Bank", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        Banklist();
    }

    /**
     * Posts the request and reports the outcome without a progress dialog. The four logged values
     * are the ones sent after the key.
     */
    public void RequestStok(String bank, String mode, String amount, String info) {
        Log.d("RequestStok","bank "+bank);
        Log.d("RequestStok","mode "+mode);
        Log.d("RequestStok","amount "+amount);
        Log.d("RequestStok","info "+info);
        GetRetrofitClient.getCLient().RequestSock("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(), "" + bank, ""+mode,""+amount,""+info)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            // Unlike Banklist, this does not check isSuccessful. A null body on an
                            // HTTP error throws NullPointerException, which the catch reports.
                            Log.d("RequestStok","response isSuccessful" + response.body());
                            // The reply is read as a "server" array whose first object holds
                            // STATUS and MSG. STATUS "1" goes to rechargediloge and anything else
                            // to openDialog. A missing key throws here, and the catch shows the
                            // same toast as a network failure.
                            JsonObject jsonObject = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();
                            String STATUS = jsonObject.get("STATUS").getAsString();
                            String MSG = jsonObject.get("MSG").getAsString();
                            if (STATUS.equalsIgnoreCase("1")) {
                                DialogOpen.rechargediloge(RequestStockActivity.this, ""+MSG);
                            } else {
                                DialogOpen.openDialog(RequestStockActivity.this, ""+MSG);
                            }
                        } catch (Exception e) {
                            Log.d("RequestStok", "Exception error");
                            Toast.makeText(RequestStockActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.d("RequestStok", "onFailure");
                        Toast.makeText(RequestStockActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads the bank choices once, from onCreate. Rows are appended without clearing the lists, so
     * calling it again would list each bank twice.
     */
    public void Banklist(){
        GetRetrofitClient.getCLient().BankList(""+ SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()) {
                        Log.d("Banklist", "response successful :" + response.body());
                        JsonObject jsonObject = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();
                        String STATUS = jsonObject.get("STATUS").getAsString();
                        // DATA is read before STATUS is checked, so a reply without DATA throws
                        // and the bank spinner never receives an adapter.
                        JsonArray DATA = jsonObject.get("DATA").getAsJsonArray();
                        if (STATUS.equalsIgnoreCase("1")){
                            Log.d("Banklist", "Found");
                            for (int i = 0; i < DATA.size(); i++) {
                                JsonObject company = DATA.get(i).getAsJsonObject();
                                // ID and NAME are read as strings, and the same NAME goes to the
                                // label list, keeping both lists aligned index for index.
                                BankListModel bankListModel = new BankListModel(""+company.get("ID").getAsString(),
                                        ""+company.get("NAME").getAsString());
                                bankListModelList.add(bankListModel);
                                stringbankList.add(company.get("NAME").getAsString());
                            }

                        }

                        // The adapter is set even when STATUS is not "1". The spinner is then
                        // empty, its position is -1, and submitting shows "Select Bank".
                        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(),
                                R.layout.spinnertext,
                                stringbankList);

                        SpinnerSelectBank.setAdapter(arrayAdapter);

                    } else {
                        Log.d("Banklist", "response failed ");
                    }
                }catch (Exception e){
                    Log.d("Banklist", "Exception error");
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network and HTTP failures are only logged, leaving the bank spinner without
                // choices.
                Log.d("Banklist","Throwable: "+t.getMessage());
            }
        });
    }
}
