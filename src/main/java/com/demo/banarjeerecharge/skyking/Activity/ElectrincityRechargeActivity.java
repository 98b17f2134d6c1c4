/*
 * Collects a mobile number, customer ID, amount and PIN for an electricity bill payment, shows the
 * operator image and name passed in the launching intent, and can fill the number from a picked
 * phone contact. The bill-check link opens a web page built from the customer ID and operator. The
 * pay button checks all four fields and hands them, with the intent values, to
 * DialogOpen.rechargepopup. electric() sends the payment with the stored user key and turns the
 * first server status entry into a dialog or a toast, while contact picking runs
 * openPhoneContacts, then onActivityResult, then getPhoneNumber.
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

public class ElectrincityRechargeActivity extends AppCompatActivity {
    ImageView imgback, imgElectricityRecharge, imgContact;
    EditText edtElectricityCunotumerno, edtElectricityMobileno, edtElectricityAmount;
    MaterialButton btnElectricityPay;
    TextView dialogecontinue, txtElectricity, txtTitle, txtElectricitybill;

    /**
     * Request code shared by openPhoneContacts and onActivityResult, so a picker result is
     * recognised and results for other request codes are ignored.
     */
    int PICK_CONTACT_REQUEST = 100;
    EditText edtEletricityPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electrincity_recharge);
        imgElectricityRecharge = findViewById(R.id.imgElectricityRecharge);
        txtElectricity = findViewById(R.id.txtElectricity);
        imgback = findViewById(R.id.imgback);
        edtElectricityMobileno = findViewById(R.id.edtElectricityMobileno);
        edtElectricityCunotumerno = findViewById(R.id.edtElectricityCutomerId);
        edtElectricityAmount = findViewById(R.id.edtElectricityAmount);
        edtEletricityPin = findViewById(R.id.edtEletricityPin);
        btnElectricityPay = findViewById(R.id.btnElectricityPay);
        imgContact = findViewById(R.id.imgContact);

        txtTitle=findViewById(R.id.txtTitle);
        txtElectricitybill=findViewById(R.id.txtElectricitybill);


        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imgContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhoneContacts();
            }
        });
        // The launching intent must carry an "operator" extra, since toString() is called on it
        // directly; image is a path joined to the portal base address, and operator goes both to
        // the bill check and to the payment popup.
        String image = getIntent().getStringExtra("imgAirter");
        String name = getIntent().getStringExtra("datatext");
        String operator = getIntent().getStringExtra("operator").toString();



        Picasso.get().load("https://topup-portal.example/webandr/" + image).into(imgElectricityRecharge);
        txtElectricity.setText(name);

        txtElectricitybill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String number=edtElectricityMobileno.getText().toString();
                String customerid=edtElectricityCunotumerno.getText().toString();

                Log.d("txtElectricitybill","Number"+number);
                Log.d("txtElectricitybill","Customer"+customerid);

                // Checks the mobile number first, then the customer ID, and runs the bill check
                // only when both are non-empty; input is not trimmed, so a field holding only
                // spaces passes.
                if(number.equalsIgnoreCase("")||number==null){
                    Toast.makeText(ElectrincityRechargeActivity.this, "Enter Mobile No", Toast.LENGTH_SHORT).show();
                }
                else if(customerid.equalsIgnoreCase("")||customerid==null){
                    Toast.makeText(ElectrincityRechargeActivity.this, "Enter Customer ID", Toast.LENGTH_SHORT).show();
                }
                else {
                    getElecCheckbill(customerid,operator);
                }

            }
        });

        // Checks in order number, customer ID, amount and PIN, and the first empty one stops with
        // its own toast; with all four filled, they go with the operator, image and name extras to
        // DialogOpen.rechargepopup, with this activity as its context.
        btnElectricityPay.setOnClickListener(view -> {
            String number = edtElectricityMobileno.getText().toString();
            String customerNumber = edtElectricityCunotumerno.getText().toString();
            String amount = edtElectricityAmount.getText().toString();
            String pin = edtEletricityPin.getText().toString();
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
     * Both values are percent-encoded by Uri.encode, so an ID such as "AB 12/3" goes out as
     * "AB%2012%2F3" and cannot split the query string; the address reaches WebViewActivity under
     * the "PAYMENTURL" extra.
     */
    void getElecCheckbill(String billid,String opr){
        String  checkbill="https://topup-portal.example/webandr/electricity-info?billid="+Uri.encode(billid)+"&opr="+Uri.encode(opr);
        Log.d("getElecCheckbill","billid"+billid);
        Log.d("getElecCheckbill","opretor"+opr);
        Intent intent=new Intent(this,WebViewActivity.class);
        intent.putExtra("PAYMENTURL",checkbill);
        startActivity(intent);
    }


    /**
     * Nothing in this class calls it, so it is public for a caller that already holds the
     * confirmed values; each argument is prefixed with "" so a null travels as the text "null"
     * rather than failing.
     */
    public void electric(String number, String operatorid, String amount, String customerid, String pin) {
        Log.d("ElectricRecharge", "ElectricRecharge()");
        Log.d("ElectricRecharge", "ElectricRecharge() Monile no: " + number);
        Log.d("ElectricRecharge", "ElectricRecharge() OperatorList: " + operatorid);
        Log.d("ElectricRecharge", "ElectricRecharge() Amount: " + amount);
        Log.d("ElectricRecharge", "ElectricRecharge() CustomerId: " + customerid);
        // Only the PIN is masked; the number, operator, amount and customer ID are logged as
        // given.
        Log.d("ElectricRecharge", "ElectricRecharge() Pin: ****");

        // The first argument is the signed-in user's key from SharePreMAnager; enqueue runs the
        // request in the background and Retrofit delivers onResponse or onFailure on the main
        // thread, which lets the callbacks show dialogs and toasts directly.
        GetRetrofitClient.getCLient().ERecharge("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(),
                "" + number, "" + operatorid, "" + amount, "" + customerid, "" + pin).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()) {
                        Log.d("ElectricRecharge", "response isSuccessful");
                        JsonObject jsonObject = response.body();

                        // The reply must be {"server":[{...}]}; an empty array, a missing key or a
                        // null body throws into the catch below.
                        JsonObject jsonObject1 = jsonObject.get("server").getAsJsonArray().get(0).getAsJsonObject();

                        String STATUS = jsonObject1.get("STATUS").getAsString();
                        String MSG = jsonObject1.get("MSG").getAsString();

                        // STATUS "1" shows MSG through rechargediloge and every other status shows
                        // MSG through openDialog, so the server's wording reaches the user in both
                        // cases.
                        if (STATUS.equalsIgnoreCase("1")) {

                            DialogOpen.rechargediloge(ElectrincityRechargeActivity.this, "" + MSG);
                        } else {
                            DialogOpen.openDialog(ElectrincityRechargeActivity.this, "" + MSG);
                        }
                    } else {
                        // A non-2xx reply, a parse error caught below and a network failure in
                        // onFailure all end in the same toast; only the log message tells them
                        // apart.
                        Log.d("ElectricRecharge", "Faild :");
                        Toast.makeText(ElectrincityRechargeActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("ElectricRecharge", "Exception error");
                    Toast.makeText(ElectrincityRechargeActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("ElectricRecharge", "onFailure");
                Toast.makeText(ElectrincityRechargeActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openPhoneContacts() {
        // Without READ_CONTACTS this only requests it, with request code 10000, and does not open
        // the picker; no permission-result handler exists in this class, so the user taps the
        // contact icon again after granting.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 10000);
        } else {
            // Picking from the phone-number table rather than whole contacts returns a URI for one
            // number row, which getPhoneNumber can query for its NUMBER column.
            Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(pickContactIntent, PICK_CONTACT_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("getNumberOfContacts", "onActivityResult(): ");
        // A different request code, a cancelled picker or a missing intent leaves the mobile field
        // as it was.
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == RESULT_OK && data != null) {
            Uri contactUri = data.getData();
            getPhoneNumber(contactUri);
        }
    }

    private void getPhoneNumber(Uri contactUri) {
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        // Reads only the NUMBER column of the chosen phone row; a null or empty cursor leaves the
        // field unchanged.
        Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String number = cursor.getString(numberIndex);
            // Overwrites whatever was typed; concatenation writes the text "null" if the stored
            // number is null, and the value is copied with no reformatting.
            edtElectricityMobileno.setText("" + number);
            Log.d("getNumberOfContacts", "getContactDetails(): " + number);
        } else {
            Log.d("getNumberOfContacts", "getContactDetails(): not ");
        }
        // Closes the cursor on both branches, whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }
    }

}
