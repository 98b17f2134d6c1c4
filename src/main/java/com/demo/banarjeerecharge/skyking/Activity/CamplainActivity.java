/*
 * Sends the complaint text typed by the user to the server with the stored user's KEY. An empty
 * field is refused with a toast. When the server replies, a STATUS of "1" shows MSG through
 * DialogOpen.rechargediloge and any other status shows it through DialogOpen.openDialog. An HTTP
 * error, a reply that cannot be parsed, or a network failure shows a generic retry toast.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class CamplainActivity extends AppCompatActivity {

    ImageView imgback;
    MaterialButton btnSendComplain;
    EditText edtsendcomplain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camplain);
        imgback = findViewById(R.id.imgback);
        btnSendComplain = findViewById(R.id.btnSendComplain);
        edtsendcomplain = findViewById(R.id.edtsendcomplain);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        btnSendComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg=edtsendcomplain.getText().toString();
                // Only an empty message is refused; text made only of spaces is sent.
                if (!msg.equalsIgnoreCase("") && msg!=null) {
                    sendcomplain(msg);
                }else {
                    Toast.makeText(CamplainActivity.this, "Enter Complain", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * No progress dialog is shown and the button stays active, so each tap sends its own request
     * while earlier ones may still be pending.
     */
    public void sendcomplain(String msg) {
        Call<JsonObject> call = GetRetrofitClient.getCLient().SendQuery("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(), "" + msg);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()) {
                        Log.d("serndcomplain", "response isSuccessful " + response.body());
                        // STATUS and MSG are read from server[0]. A missing "server" key, an empty
                        // array or a missing field throws into the catch below, which shows the
                        // same retry toast as an HTTP error.
                        JsonObject jsonObject = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();
                        String STATUS = jsonObject.get("STATUS").getAsString();
                        String MSG = jsonObject.get("MSG").getAsString();
                        // The server's MSG is shown in both branches; only the dialog used differs
                        // between success and refusal.
                        if (STATUS.equalsIgnoreCase("1")){
                            DialogOpen.rechargediloge(CamplainActivity.this,""+MSG);
                        } else {
                            DialogOpen.openDialog(CamplainActivity.this, ""+MSG);
                        }
                    } else {
                        Log.d("serndcomplain", "Faild");
                        Toast.makeText(CamplainActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("serndcomplain", "Exception error");
                    Toast.makeText(CamplainActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("serndcomplain", "onFailure");
                Toast.makeText(CamplainActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
