/*
 * Lets the user change their PIN, with the same flow as the password screen but through the
 * ChangePin endpoint. Three text fields are checked for emptiness in a fixed order. The stored
 * user key and the three values are then sent asynchronously with Retrofit. The callback takes the
 * first object of the "server" array and shows its "MSG" in one of two dialogs, chosen by whether
 * "STATUS" equals "1". Unsuccessful HTTP codes, transport failures and parse exceptions all
 * produce one generic toast and leave the screen open.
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

public class ChangePinActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate. The listeners read them only after the user taps, by which time all of
     * them are bound.
     */
    TextInputEditText edtCurrentPin, edtChangenewPin, edtConfirmPin;
    MaterialButton btnChangePin;
    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);

        edtCurrentPin = findViewById(R.id.edtCurrentPin);
        edtChangenewPin = findViewById(R.id.edtChangenewPin);
        edtConfirmPin = findViewById(R.id.edtConfirmPin);
        btnChangePin = findViewById(R.id.btnChangePin);

        imgback = findViewById(R.id.imgback);

        // Closes the activity with no server call.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnChangePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String curentpin = edtCurrentPin.getText().toString();
                String newpin = edtChangenewPin.getText().toString();
                String confirmpin = edtConfirmPin.getText().toString();

                // Only the first empty field gets a toast. If all three are blank, the user sees
                // "Enter Current Pin" and nothing else.
                if (!curentpin.equalsIgnoreCase("") && curentpin != null) {
                    if (!newpin.equalsIgnoreCase("") && newpin != null) {
                        if (!confirmpin.equalsIgnoreCase("") && confirmpin != null) {
                            // Reached only when all three fields are non-empty. The values are
                            // forwarded unchanged, and matching the new and confirmation PINs is
                            // not checked here.
                            ChangePin(curentpin, newpin, confirmpin);

                        } else {
                            Toast.makeText(ChangePinActivity.this, "Enter Confirm Pin", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(ChangePinActivity.this, "Enter New Pin", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ChangePinActivity.this, "Enter Current Pin", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    //Method For Pin Change
    public void ChangePin(String current_Pin, String new_pin, String confirm_Pin) {

        // The user key from the saved session is sent first. Each value is prefixed with "" + so
        // it is passed as a String.
        GetRetrofitClient.getCLient()
                .ChangePin("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(), "" + current_Pin, "" + new_pin, "" + confirm_Pin)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            if (response.isSuccessful()) {
                                Log.d("ChangePin", "response isSuccessful" + String.valueOf(response.body()));
                                // The reply must look like {"server":[{"STATUS":...,"MSG":...}]}.
                                // Missing members, a null body or an empty array raise an
                                // exception that the catch below turns into a toast.
                                JsonObject jsonObject1 = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();


                                String STATUS = jsonObject1.get("STATUS").getAsString();
                                String MSG = jsonObject1.get("MSG").getAsString();

                                // "1" means the change was accepted and uses rechargediloge.
                                // Anything else shows the server's message through openDialog.
                                if (STATUS.equalsIgnoreCase("1")) {
                                    DialogOpen.rechargediloge(ChangePinActivity.this, "" + MSG);
                                } else {
                                    DialogOpen.openDialog(ChangePinActivity.this, "" + MSG);
                                }

                            } else {
                                // A non-2xx HTTP status comes here, and the body is ignored.
                                Log.d("ChangePin", "Faild");
                                Toast.makeText(ChangePinActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            // A parsing error is handled the same way as a failed request, so the
                            // user only sees the generic toast.
                            Log.d("ChangePin", "Exception error");
                            Toast.makeText(ChangePinActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Retrofit calls this when no HTTP response arrived, such as on a
                        // connection error.
                        Log.d("ChangePin", "onFailure");
                        Toast.makeText(ChangePinActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
