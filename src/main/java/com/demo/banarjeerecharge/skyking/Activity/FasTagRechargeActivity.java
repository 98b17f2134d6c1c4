/*
 * Collects a mobile number, vehicle number, amount and transaction password for a FASTag recharge,
 * shows the operator image and name from the launching intent, and can fill the mobile number from
 * a picked phone contact. The pay button checks all four fields and passes them, with the intent's
 * operator, image and name, to DialogOpen.rechargepopup. fastag() sends the recharge through the
 * same ERecharge call the electricity screen uses, with the vehicle number in the customer-ID
 * slot, and reports the first server status entry as a dialog or a toast. Contact picking runs
 * openContacts, then onActivityResult, then getPhoneNumber, tied together by PICK_CONTACT_REQUEST.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FasTagRechargeActivity extends AppCompatActivity {
    ImageView imgback, imgFasTagRecharge, imgContact;
    TextView txtVechilename;
    EditText edtFattegMobileNo, edtFastagVechileNo, edtFastagAmount, edtFastagPassword;
    MaterialButton btnFastagPay;
    /**
     * Shared by openContacts and onActivityResult so the picker's result is recognised; results
     * carrying other request codes are ignored.
     */
    int PICK_CONTACT_REQUEST = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fas_tag_recharge);

        imgback = findViewById(R.id.imgback);
        imgFasTagRecharge = findViewById(R.id.imgFasTagRecharge);
        txtVechilename = findViewById(R.id.txtVechilename);
        imgContact = findViewById(R.id.imgContact);
        edtFattegMobileNo = findViewById(R.id.edtFattegMobileNo);
        edtFastagVechileNo = findViewById(R.id.edtFastagVechileNo);
        edtFastagAmount = findViewById(R.id.edtFastagAmount);
        edtFastagPassword = findViewById(R.id.edtFastagPassword);
        btnFastagPay = findViewById(R.id.btnFastagPay);

        // The launching intent must carry "category", since toString() is called on it; only
        // "FasTag", ignoring case, replaces the field hints and button text, and any other value
        // keeps the layout's own.
        String category = getIntent().getStringExtra("category").toString();

        if (category.equalsIgnoreCase("FasTag")) {
            edtFattegMobileNo.setHint("Mobile Number");
            edtFastagVechileNo.setHint("Vechile No");
            edtFastagAmount.setHint("Amount");
            edtFastagPassword.setHint("Txn Password");
            btnFastagPay.setText("Pay Now");
        }

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imgContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContacts();
            }
        });
        String image = getIntent().getStringExtra("imgAirter");
        String name = getIntent().getStringExtra("datatext");
        // operator passes unchanged to the payment popup; image is a path joined to the portal
        // base address, and Picasso loads it into the header image asynchronously.
        String operator = getIntent().getStringExtra("operator").toString();

        Picasso.get().load("https://topup-portal.example/webandr/" + image).into(imgFasTagRecharge);
        txtVechilename.setText(name);


        // Fields are checked in order mobile, vehicle, amount and password, and the first empty
        // one stops with its toast; the vehicle field's toast reads Enter Customer ID, matching
        // the customer-number slot it fills. Input is not trimmed, so spaces alone count as
        // filled.
        btnFastagPay.setOnClickListener(view -> {
            String number = edtFattegMobileNo.getText().toString();
            String customerNumber = edtFastagVechileNo.getText().toString();
            String amount = edtFastagAmount.getText().toString();
            String pin = edtFastagPassword.getText().toString();
            if (number.isEmpty()) {
                Toast.makeText(this, "Enter Number", Toast.LENGTH_SHORT).show();
            } else if (customerNumber.isEmpty()) {
                Toast.makeText(this, "Enter Customer ID", Toast.LENGTH_SHORT).show();
            } else if (amount.isEmpty()) {
                Toast.makeText(this, "Enter Amount", Toast.LENGTH_SHORT).show();
            } else if (pin.isEmpty()) {
                Toast.makeText(this, "Enter Pin", Toast.LENGTH_SHORT).show();
            } else {
                DialogOpen.rechargepopup(this, number, amount, operator, image, pin, name, customerNumber);
            }
        });


    }

    /**
     * Nothing in this class calls it; a caller passes the confirmed values, and each is prefixed
     * with "" so a null travels as the text "null".
     */
    public void fastag(String number, String operatorid, String amount, String customerid, String pin) {
        Log.d("FastagRecharge", "FastagRecharge()");
        Log.d("FastagRecharge", "FastagRecharge() Monile no: " + number);
        Log.d("FastagRecharge", "FastagRecharge() OperatorList: " + operatorid);
        Log.d("FastagRecharge", "FastagRecharge() Amount: " + amount);
        Log.d("FastagRecharge", "FastagRecharge() CustomerId: " + customerid);
        // Only the PIN is masked; the number, operator, amount and vehicle number are logged as
        // given.
        Log.d("FastagRecharge", "FastagRecharge() Pin: ****");

        // The first argument is the stored user key; Retrofit runs the request in the background
        // and returns to the main thread for the callbacks, so the dialogs and toasts below need
        // no posting.
        GetRetrofitClient.getCLient().ERecharge("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(),
                "" + number, "" + operatorid, "" + amount, "" + customerid, "" + pin).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()) {
                        Log.d("FastagRecharge", "response isSuccessful");
                        JsonObject jsonObject = response.body();

                        // Expects the same "server" array shape as the other calls; an empty or
                        // missing array ends in the catch block.
                        JsonObject jsonObject1 = jsonObject.get("server").getAsJsonArray().get(0).getAsJsonObject();

                        String STATUS = jsonObject1.get("STATUS").getAsString();
                        String MSG = jsonObject1.get("MSG").getAsString();

                        // STATUS "1" shows the result dialog; any other status shows MSG.
                        if (STATUS.equalsIgnoreCase("1")) {

                            DialogOpen.rechargediloge(FasTagRechargeActivity.this, "" + MSG);
                        } else {
                            DialogOpen.openDialog(FasTagRechargeActivity.this, "" + MSG);
                        }
                    } else {
                        // Non-2xx replies, parse failures caught below and network failures in
                        // onFailure share one toast; only the log text separates them.
                        Log.d("FastagRecharge", "Faild :");
                        Toast.makeText(FasTagRechargeActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("FastagRecharge", "Exception error");
                    Toast.makeText(FasTagRechargeActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("FastagRecharge", "onFailure");
                Toast.makeText(FasTagRechargeActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openContacts() {
        // Without READ_CONTACTS this only requests it, with request code 10000, and the picker
        // stays closed; no permission-result handler exists here, so the user taps again after
        // granting.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 10000);
        } else {
            // ACTION_PICK on the phone-number table returns a single number row, which
            // getPhoneNumber reads by its NUMBER column.
            Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(pickContactIntent, PICK_CONTACT_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("getNumberOfContacts", "onActivityResult(): ");
        // Needs the matching request code, RESULT_OK and a non-null intent; a cancelled pick
        // changes nothing.
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == RESULT_OK && data != null) {
            Uri contactUri = data.getData();
            getPhoneNumber(contactUri);
        }
    }

    private void getPhoneNumber(Uri contactUri) {
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        // Leaves the field unchanged when the query returns nothing.
        Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String number = cursor.getString(numberIndex);
            // Overwrites any typed number; concatenation writes the text "null" if the stored
            // number is null.
            edtFattegMobileNo.setText("" + number);
            Log.d("getNumberOfContacts", "getContactDetails(): " + number);
        } else {
            Log.d("getNumberOfContacts", "getContactDetails(): not ");
        }
        // The cursor is closed whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }
    }

}
