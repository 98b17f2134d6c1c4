/*
 * Password recovery by mobile number. Submit sends any non-empty number through ForgetPass, which
 * needs no stored user, so it works before login. STATUS "1" shows MSG as a toast and opens the
 * login screen. Any other STATUS shows MSG in a dialog. HTTP errors, parse errors and network
 * failures all show the same retry toast.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordActivity extends AppCompatActivity {
    ImageView imgback;
    MaterialButton btnPassSubmit;
    TextInputEditText edtFogetpass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);


        imgback = findViewById(R.id.imgback);
        btnPassSubmit = findViewById(R.id.btnPassSubmit);
        edtFogetpass = findViewById(R.id.edtFogetpass);


        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnPassSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is not checked for length or digits; any non-empty text is sent as it
                // is.
                String mobile = edtFogetpass.getText().toString();

                if (mobile.equalsIgnoreCase("") || mobile == null){
                    Toast.makeText(PasswordActivity.this, "Enter Mobile No", Toast.LENGTH_SHORT).show();
                }else {
                    // The login screen starts once the reply accepts the number, so a refusal
                    // shows on this screen.
                    forgetPass(mobile);
                }

            }
        });

    }

    /**
     * A failed request shows a toast. The literal "mob" in the log is text, not the number.
     */
    public void forgetPass(String mob){
        Log.d("forgetPass", "forgetPass:mob");
        // Only the number is sent, with no user KEY, since nobody is logged in on this path.
        GetRetrofitClient.getCLient().ForgetPass(mob).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()){
                        Log.d("forgetPass", "response isSuccessful "+String.valueOf(response.body()));
                        JsonObject jsonObject = response.body();
                        // The reply is expected as {"server":[{"STATUS":..,"MSG":..}]}. A missing
                        // key or an empty array throws into the catch below.
                        JsonArray jsonArray = jsonObject.get("server").getAsJsonArray();
                        JsonObject jsonObject1 = jsonArray.get(0).getAsJsonObject();
                        String STATUS = jsonObject1.get("STATUS").getAsString();
                        String MSG = jsonObject1.get("MSG").getAsString();
                        // Only the text "1" counts as success; the comparison ignores case.
                        if (STATUS.equalsIgnoreCase("1")){
                            Toast.makeText(PasswordActivity.this, ""+MSG, Toast.LENGTH_SHORT).show();

                            // finish() is not called, so this screen stays on the back stack under
                            // the newly started login screen, with the earlier login screen that
                            // opened it still below.
                            Intent intent = new Intent(PasswordActivity.this, MainActivity.class);
                            startActivity(intent);
                        }else {
                            // Refusal text comes from the server's MSG and is shown in a dialog
                            // rather than a toast, so it stays until the user dismisses it.
                            DialogOpen.openDialog(PasswordActivity.this,""+MSG);
                        }

                    }else {
                        // A non-2xx reply and a parse error give the same toast, so the log tag
                        // and message are the only way to tell them apart.
                        Log.d("forgetPass", "Faild");
                        Toast.makeText(PasswordActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Log.d("forgetPass", "Exception error");
                    Toast.makeText(PasswordActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("forgetPass", "onFailure");
                // A network failure gives the same toast as the other error paths.
                Toast.makeText(PasswordActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
