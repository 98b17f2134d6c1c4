/*
 * Login screen that reads a user id and password, rejects empty input with a toast, and posts both
 * through the shared Retrofit client. The reply's first "server" element carries STATUS and MSG.
 * STATUS "1" maps that element onto LoginModel, stores it through SharePreMAnager and opens the
 * dashboard. Two text links open the signup and password-recovery screens without closing this
 * one.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.LoginModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    MaterialButton btnLogin;
    TextView txtSignup,txtForgetPass;
    TextInputEditText edtPassword,edtUserId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btnLogin = findViewById(R.id.btnLogin);
        txtSignup = findViewById(R.id.txtSignup);
        edtPassword = findViewById(R.id.edtPassword);
        edtUserId = findViewById(R.id.edtUserId);
        txtForgetPass = findViewById(R.id.txtForgetPass);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is checked before the password, so when both fields are blank only the id
                // message appears.
                String Id = edtUserId.getText().toString();
                String Pass = edtPassword.getText().toString();
                if (Id.equalsIgnoreCase("")  || Id == null){
                    Toast.makeText(MainActivity.this, "Enter User id or Password", Toast.LENGTH_SHORT).show();
                }else if (Pass.equalsIgnoreCase("") || Pass == null){
                    Toast.makeText(MainActivity.this, "Enter Password", Toast.LENGTH_SHORT).show();
                }else {
                    callapi(Id,Pass);
                }
            }
        });

        txtSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SignupActivity.class);
                startActivity(intent);
            }
        });
        txtForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, PasswordActivity.class);
                startActivity(intent);
            }
        });


    }

    public void callapi(String loginid, String pass){
        // Only the login id is logged; the password is passed on but never written to the log.
        Log.d("loginapi", loginid);
        // Retrofit runs the request off the main thread and, on Android, delivers the callback on
        // the main thread, so the toasts and startActivity below can touch the UI directly.
        GetRetrofitClient.getCLient().getLogin(loginid,pass).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    Log.d("loginapi", "response");
                    if (response.isSuccessful()){
                        Log.d("loginapi", "response success"+String.valueOf(response.body()));
                        JsonObject responseBody = response.body();
                        // The expected reply looks like {"server":[{"STATUS":..,"MSG":..,...}]}. A
                        // null body, a missing key or an empty array throws here, and the catch
                        // only logs, so the user sees no message.
                        JsonArray array = responseBody.getAsJsonArray("server");
                        JsonObject jsonObject1 = array.get(0).getAsJsonObject();
                        String STATUS = jsonObject1.get("STATUS").getAsString();
                        String MSG = jsonObject1.get("MSG").getAsString();
                        // STATUS is compared as text, so only the string "1" counts as success.
                        if (STATUS.equalsIgnoreCase("1")){
                            // This reads the same first element as jsonObject1, and Gson maps all
                            // of it onto LoginModel, so any extra fields in that object become
                            // part of the stored user.
                            JsonArray parentArray = response.body().getAsJsonArray("server");
                            JsonObject match = parentArray.get(0).getAsJsonObject();
                            Log.d("loginapi", "object="+match);
                            Gson gson = new Gson();
                            LoginModel user = gson.fromJson(match, LoginModel.class);
                            Toast.makeText(MainActivity.this, ""+MSG, Toast.LENGTH_SHORT).show();
                            // The stored user is what the other screens read back with
                            // getUser().getKEY() when they call the server.
                            SharePreMAnager.getInstance(MainActivity.this).userLogin(user);
                            Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                            startActivity(intent);
                            // Finishing removes the login screen, so Back from the dashboard does
                            // not return here.
                            finish();
                        }else {
                            Toast.makeText(MainActivity.this, ""+MSG, Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        // A non-2xx reply is only logged and leaves the form as it was.
                        Log.d("loginapi", "response is not success");
                    }
                }catch (Exception e){
                    Log.d("loginapi", "Exception"+e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure is only logged; the screen shows nothing to the user.
                Log.d("loginapi", "onFailure"+t.getMessage());
            }
        });
    }
}
