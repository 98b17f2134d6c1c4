/*
 * Collects a mobile number, insurance ID, amount and PIN for an insurance payment. When none is
 * empty, it hands them, with the operator, image and name from the launching intent, to
 * DialogOpen.rechargepopup. insurance performs the request itself: it posts the values with the
 * stored user's key through ERecharge and reports the reply in a dialog or toast. The contact icon
 * runs openInsurancePhoneContacts, which either asks for READ_CONTACTS or opens the phone picker;
 * onActivityResult passes the picker's result to getPhoneNumber to fill the mobile field.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsuranceApplyActivity extends AppCompatActivity {
    ImageView imgback,imgInsuranceRecharge,imgInsuranceContact;
    TextView txtInsurance;
    EditText edtInsuranceMobileNo,edtInsuranceID,edtInsuranceAmount,edtInsurancePin;
    MaterialButton btnInsurance;
    /**
     * Request code that onActivityResult matches to recognise the picker's result; the permission
     * request uses the separate code 10000.
     */
    int PICK_CONTACT_REQUEST = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_apply);

        imgback=findViewById(R.id.imgback);
        imgInsuranceRecharge=findViewById(R.id.imgInsuranceRecharge);
        txtInsurance=findViewById(R.id.txtInsurance);

        edtInsuranceMobileNo=findViewById(R.id.edtInsuranceMobileNo);
        edtInsuranceID=findViewById(R.id.edtInsuranceID);
        edtInsuranceAmount=findViewById(R.id.edtInsuranceAmount);
        edtInsurancePin=findViewById(R.id.edtInsurancePin);

        btnInsurance=findViewById(R.id.btnInsurance);

        imgInsuranceContact=findViewById(R.id.imgInsuranceContact);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        imgInsuranceContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openInsurancePhoneContacts();
            }
        });

        // These extras are read after the back and contact listeners are set but before the
        // recharge button's listener, which captures them; every submission from this screen
        // reuses the same operator, image and name.
        String image = getIntent().getStringExtra("imgAirter");
        String name=getIntent().getStringExtra("datatext");
        String operator = getIntent().getStringExtra("operator").toString();

        // The image extra is appended to a fixed base URL and loaded asynchronously by Picasso
        // into the header.
        Picasso.get().load("https://mobile-topup.example/webandr/" + image).into(imgInsuranceRecharge);
        txtInsurance.setText(name);

        // Fields are checked top to bottom, and the first blank one stops the check with its own
        // toast; for example, a blank ID and a blank PIN yield only "Enter Customer ID". Content
        // is not validated beyond being non-empty.
        btnInsurance.setOnClickListener(view ->{
            String number = edtInsuranceMobileNo.getText().toString();
            String customerNumber=edtInsuranceID.getText().toString();
            String amount = edtInsuranceAmount.getText().toString();
            String pin = edtInsurancePin.getText().toString();

            if (number.isEmpty()) {
                Toast.makeText(this, "Enter Number", Toast.LENGTH_SHORT).show();
            } else if (customerNumber.isEmpty()) {
                Toast.makeText(this, "Enter Customer ID", Toast.LENGTH_SHORT).show();
            } else if (amount.isEmpty()) {
                Toast.makeText(this, "Enter Amount", Toast.LENGTH_SHORT).show();
            } else if (pin.isEmpty()) {
                Toast.makeText(this, "Enter Pin", Toast.LENGTH_SHORT).show();
            } else{
                // The popup receives number, amount, operator, image, pin, name and customer ID in
                // that order; insurance takes number, operator, amount, customer ID and pin
                // instead.
                DialogOpen.rechargepopup(InsuranceApplyActivity.this, number, amount, operator, image, pin,name,customerNumber);
            }

        });
    }

    /**
     * Logs the request fields except the PIN, then queues the call; the result arrives in the
     * callback below. The empty-string prefixes turn each argument into text, so a null argument
     * goes out as "null".
     */
    public void insurance(String Number, String OperatorId, String amount, String CustomerId, String Pin){
        Log.d("InsuranceRecharge", "InsuranceRecharge()");
        Log.d("InsuranceRecharge", "InsuranceRecharge() Monile no: " + Number);
        Log.d("InsuranceRecharge", "InsuranceRecharge() OperatorList: " + OperatorId);
        Log.d("InsuranceRecharge", "InsuranceRecharge() Amount: " + amount);
        Log.d("InsuranceRecharge", "InsuranceRecharge() CustomerId: " + CustomerId);

        GetRetrofitClient.getCLient().ERecharge(""+ SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY() ,""+ Number,
                ""+ OperatorId, ""+amount, ""+CustomerId, ""+Pin).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Any reply not shaped as a "server" array whose first object has STATUS and MSG
                // throws inside this try, and the catch answers with the generic toast.
                try {
                    if (response.isSuccessful()) {
                        Log.d("InsuranceRecharge", "response isSuccessful");

                        JsonObject root = response.body();
                        JsonArray array = root.get("server").getAsJsonArray();
                        // Later entries of "server" are never looked at.
                        JsonObject jsonObject1 = array.get(0).getAsJsonObject();

                        String STATUS=jsonObject1.get("STATUS").getAsString();
                        String MSG=jsonObject1.get("MSG").getAsString();

                        // STATUS "1" shows the result dialog; any other status shows MSG.
                        if (STATUS.equalsIgnoreCase("1")){

                            DialogOpen.rechargediloge(InsuranceApplyActivity.this,""+ MSG);
                        } else {
                            DialogOpen.openDialog(InsuranceApplyActivity.this, "" + MSG);
                        }

                    } else {


                        // Covers HTTP error statuses; no error body is read.
                        Log.d("InsuranceRecharge", "Faild :");
                        Toast.makeText(InsuranceApplyActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Log.d("InsuranceRecharge", "Exception error");
                    Toast.makeText(InsuranceApplyActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // No response or an unconvertible body ends here, with the same toast the other
                // failure branches show.
                Log.d("InsuranceRecharge", "onFailure");
                Toast.makeText(InsuranceApplyActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void openInsurancePhoneContacts() {
        // Missing permission means this tap only shows the permission request; the user taps the
        // icon again to reach the picker.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                    10000);
        } else {
            // ACTION_PICK on the phone-number table hands back a URI for a single number row,
            // which getPhoneNumber queries.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(intent, PICK_CONTACT_REQUEST);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("getNumberOfContacts", "onActivityResult(): ");
        // Check if the result is from the contact picker
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == RESULT_OK) {
            // Get the URI of the selected contact

            if (data != null) {
                // Runs only after an OK result for this request code with a non-null intent;
                // cancelling the picker changes nothing.
                Uri contactUri = data.getData();
                getPhoneNumber(contactUri);
            }

        }
    }
    /**
     * Queries just the NUMBER column of the picked row and uses the first row; a null or empty
     * cursor only logs, leaving the field as it was.
     */
    private void getPhoneNumber(Uri contactUri) {
        // Define the projection for the columns we want to retrieve
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};

        // Query the content resolver for the phone number
        Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String phoneNumber = cursor.getString(numberIndex);
            // The number is written as the contact stores it; no spaces, dashes or country prefix
            // are removed here.
            edtInsuranceMobileNo.setText(phoneNumber);
            Log.d("getNumberOfContacts", "getContactDetails(): "+phoneNumber);
        }else {
            Log.d("getNumberOfContacts", "getContactDetails(): not ");
        }
        // Closing sits outside the if, so an empty cursor is closed too.
        if (cursor != null) {
            cursor.close();
        }
    }
}
