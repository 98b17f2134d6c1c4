/*
 * Sends one typed value with the user's key to the server's pin-reset call and shows the server's
 * reply. The submit button rejects empty input with a toast asking for the current password;
 * otherwise RestPin enqueues the request. STATUS "1" shows MSG through rechargediloge and any
 * other STATUS through openDialog. HTTP errors, unreadable bodies and network failures show
 * nothing.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.os.Bundle;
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
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPinActivity extends AppCompatActivity {
    ImageView imgback;
    TextInputEditText edtResetPin;
    MaterialButton btnPinSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pin);

        edtResetPin = findViewById(R.id.edtResetPin);
        btnPinSubmit = findViewById(R.id.btnPinSubmit);
        imgback = findViewById(R.id.imgback);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnPinSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String resetpin = edtResetPin.getText().toString();

                // Only an empty field is refused; any other text, whatever its length, is sent.
                if (resetpin.equalsIgnoreCase("")||resetpin==null){
                    Toast.makeText(ResetPinActivity.this, "Enter Current Password", Toast.LENGTH_SHORT).show();
                }else{
                    RestPin(resetpin);
                }
            }
        });


    }

    /**
     * The value is sent as the second field after the key. There is no progress dialog, and the
     * field is not cleared afterwards.
     */
    public void RestPin(String currentpass) {
        GetRetrofitClient.getCLient().ResetPin("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(), ""+currentpass)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response){
                        try {
                            if (response.isSuccessful()) {
                                // The reply is expected as a "server" array whose first object
                                // holds STATUS and MSG. If either is missing, the exception is
                                // caught and dropped without a message.
                                JsonObject jsonObject = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();
                                String STATUS = jsonObject.get("STATUS").getAsString();
                                String MSG = jsonObject.get("MSG").getAsString();
                                if (STATUS.equalsIgnoreCase("1")) {
                                    DialogOpen.rechargediloge(ResetPinActivity.this, ""+MSG);
                                } else {
                                    DialogOpen.openDialog(ResetPinActivity.this, ""+MSG) ;
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    // A network failure is ignored, so the screen stays as it was.
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                    }
                });
    }
}
