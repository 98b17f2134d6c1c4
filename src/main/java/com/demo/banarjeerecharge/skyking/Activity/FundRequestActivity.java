/*
 * Shows a fund request screen that opens the no-records dialog as soon as it is created, with a
 * back arrow that closes it and an approve link that opens FunsAproveActivity. fundaprove() sends
 * bank, mode, amount and info with the stored user key through the RequestSock call; nothing in
 * this class calls it. A STATUS of "1" in the first server entry shows MSG as a toast, while other
 * statuses, HTTP errors, parse errors and network failures are only logged.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.R;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FundRequestActivity extends AppCompatActivity {
    ImageView imgback;
    TextView fundrequestmember, txtaprove, fundrequestbank, fundrequestdate, fundrequestamount, fundrequestremark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_request);
        imgback = findViewById(R.id.imgback);
        txtaprove = findViewById(R.id.txtaprove);
        fundrequestbank=findViewById(R.id.fundrequestbank);
        fundrequestmember=findViewById(R.id.fundrequestmember);
        fundrequestdate=findViewById(R.id.fundrequestdate);
        fundrequestamount=findViewById(R.id.fundrequestamount);
        fundrequestremark=findViewById(R.id.fundrequestremark);

        // Runs on every creation, including when a rotation recreates the activity, before any
        // data is requested.
        DialogOpen.openDialog(this,"No Records Found Here!");

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts the approve screen on top of this one, so back returns here.
        txtaprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FundRequestActivity.this, FunsAproveActivity.class);
                startActivity(intent);
            }
        });
    }
    public void fundaprove(String bank,String mode,String amount,String info){
        // Each field is prefixed with "" so a null goes out as the text "null"; Retrofit delivers
        // the reply on the main thread, where the toast can be shown.
        GetRetrofitClient.getCLient().RequestSock(""+SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(),""+bank,""+mode,
                ""+amount,""+info).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()) {
                        Log.d("fundaprove", "response isSuccessful :" + response.body());
                        JsonObject jsonObject = response.body();
                        JsonObject jsonObject1 = jsonObject.get("server").getAsJsonArray().get(0).getAsJsonObject();

                        String STATUS = jsonObject1.get("STATUS").getAsString();
                        String MSG = jsonObject1.get("MSG").getAsString();

                        // Only STATUS "1" gives visible feedback; any other status leaves MSG
                        // unshown.
                        if (STATUS.equalsIgnoreCase("1")) {
                            Toast.makeText(FundRequestActivity.this, "" + MSG, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.d("fundaprove", "Faild");
                    }
                } catch (Exception e) {
                    // An empty "server" array, a missing key or a null body lands here and is only
                    // logged.
                    Log.d("fundaprove", "Exception error");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("fundaprove", "onFailure");
            }
        });
    }

}
