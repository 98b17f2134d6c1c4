/*
 * Sends a stock transfer from the signed-in user to the target ID that arrives in the "id" extra.
 * onCreate shows that ID, and the button checks the amount and PIN for emptiness before calling
 * StockTransfer with the same id. The callback reads STATUS and MSG from the first "server" object
 * and gives MSG to DialogOpen: rechargediloge when STATUS is "1", openDialog otherwise.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Transfers stock to the user whose ID comes in the "id" extra, confirmed with the PIN.
 */
public class StockTransferActivity extends AppCompatActivity {
    ImageView imgback;
    TextView txtStockTrnasferUserId;
    EditText edtStockTrnasferAmount, edtStockTrnasferPin;
    MaterialButton btnStockTransfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer);
        imgback = findViewById(R.id.imgback);
        txtStockTrnasferUserId = findViewById(R.id.txtStockTrnasferUserId);
        edtStockTrnasferAmount = findViewById(R.id.edtStockTrnasferAmount);
        edtStockTrnasferPin = findViewById(R.id.edtStockTrnasferPin);
        btnStockTransfer = findViewById(R.id.btnStockTransfer);

        // The id is read once and captured by the button listener, so every transfer from this
        // screen goes to the same ID. If the extra is missing, id is null and the "" concatenation
        // sends the text "null".
        String id = getIntent().getStringExtra("id");
        txtStockTrnasferUserId.setText(id);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnStockTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amount = edtStockTrnasferAmount.getText().toString();
                String pin = edtStockTrnasferPin.getText().toString();
                // Only emptiness is checked here, not whether the amount is numeric or how long
                // the PIN is.
                if (amount.equalsIgnoreCase("")) {
                    Toast.makeText(StockTransferActivity.this, "Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (pin.equalsIgnoreCase("")) {
                    Toast.makeText(StockTransferActivity.this, "Enter Pin", Toast.LENGTH_SHORT).show();
                } else {
                    StockTransfer(id, amount, pin);
                }
            }
        });
    }

    /**
     * No progress dialog is shown, and the button stays enabled while the request runs.
     */
    public void StockTransfer(String id, String stock, String pin) {
        GetRetrofitClient.getCLient().StockTransfer("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(), "" + id, "" + stock, "" + pin)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            // The body is read without checking isSuccessful. Retrofit gives a
                            // null body for an error status, so that case ends in the catch and is
                            // only logged.
                            Log.d("StockTransfer", "response isSuccessful" + response.body());
                            JsonObject jsonObject = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();
                            String STATUS = jsonObject.get("STATUS").getAsString();
                            String MSG = jsonObject.get("MSG").getAsString();
                            if (STATUS.equalsIgnoreCase("1")) {
                                DialogOpen.rechargediloge(StockTransferActivity.this, "" + MSG);
                            } else {
                                DialogOpen.openDialog(StockTransferActivity.this, "" + MSG);
                            }
                        } catch (Exception e) {
                            Log.d("StockTransfer", "Exception error");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.d("StockTransfer", "onFailure");
                    }
                });
    }
}
