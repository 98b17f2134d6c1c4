/*
 * Lets a signed-in user change their password. The current, new and confirmation values are read
 * from three text fields, and each is checked for emptiness. The values are then sent with the
 * saved user key through the Retrofit password-change call. The request runs asynchronously, and
 * its callback shows the server's "MSG" text in one of two dialogs chosen by "STATUS". An HTTP
 * error, a network failure or a parsing exception ends in the same short toast, and the screen
 * stays open so the user can retry.
 */
package com.demo.banarjeerecharge.skyking.Activity;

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
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassActivity extends AppCompatActivity {
    /**
     * Bound in onCreate before the click listeners are attached, so the handlers can always read
     * them.
     */
    TextInputEditText edtCurrentPass, edtNewPass, edtConfirmPass;
    MaterialButton btnChangePass;
    ImageView imgback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        edtCurrentPass = findViewById(R.id.edtCurrentPass);
        edtNewPass = findViewById(R.id.edtNewPass);
        edtConfirmPass = findViewById(R.id.edtConfirmPass);
        btnChangePass = findViewById(R.id.btnChangePass);

        imgback = findViewById(R.id.imgback);

        // The back arrow just closes this screen without sending anything.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String curentpass = edtCurrentPass.getText().toString();
                String newpass = edtNewPass.getText().toString();
                String confirmpass = edtConfirmPass.getText().toString();

                // The checks run in the order current, new, confirm, and only the first empty
                // field is reported. For example, with the current value filled and the new one
                // blank, only the "Enter New Pin" toast appears and no request is made.
                if (!curentpass.equalsIgnoreCase("") && curentpass != null) {
                    if (!newpass.equalsIgnoreCase("") && newpass != null) {
                        if (!confirmpass.equalsIgnoreCase("") && confirmpass != null) {
                            // The three values are passed on exactly as typed. This method does
                            // not compare the new value with the confirmation.
                            ChangePass(curentpass, newpass, confirmpass);

                        } else {
                            Toast.makeText(ChangePassActivity.this, "Enter Confirm Pin", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(ChangePassActivity.this, "Enter New Pin", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ChangePassActivity.this, "Enter Current Pin", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    //Method For Password Change
    public void ChangePass(String current_pass, String new_pass, String confirm_pass) {

        // The session's user key goes first, followed by the three values. The "" + prefix turns
        // each argument into a String before it is sent.
        GetRetrofitClient.getCLient()
                .ChangePass("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(), "" + current_pass, "" + new_pass, "" + confirm_pass)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            if (response.isSuccessful()) {
                                Log.d("ChangePin", "response isSuccessful" + String.valueOf(response.body()));
                                // Expects a body shaped like
                                // {"server":[{"STATUS":...,"MSG":...}]}. A null body, a missing
                                // key or an empty array throws here, and the catch below handles
                                // it.
                                JsonObject jsonObject1 = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();


                                String STATUS = jsonObject1.get("STATUS").getAsString();
                                String MSG = jsonObject1.get("MSG").getAsString();

                                // A STATUS of "1" shows MSG through rechargediloge. Any other
                                // value, such as "0", shows it through openDialog.
                                if (STATUS.equalsIgnoreCase("1")) {
                                    DialogOpen.rechargediloge(ChangePassActivity.this, "" + MSG);
                                } else {
                                    DialogOpen.openDialog(ChangePassActivity.this, "" + MSG);
                                }

                            } else {
                                // Reached for non-2xx HTTP codes. The body is not read on this
                                // path.
                                Log.d("ChangePin", "Faild");
                                Toast.makeText(ChangePassActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            // Covers every parsing failure from the lines above, so a malformed
                            // reply shows the same toast as a failed request.
                            Log.d("ChangePin", "Exception error");
                            Toast.makeText(ChangePassActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Retrofit calls this instead of onResponse when no HTTP response was
                        // obtained, for example on a network error.
                        Log.d("ChangePin", "onFailure");
                        Toast.makeText(ChangePassActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
