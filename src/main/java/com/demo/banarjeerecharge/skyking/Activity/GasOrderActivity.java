/*
 * Collects a phone number, customer ID, amount and PIN for a gas booking payment. Once all four
 * are non-empty, it passes them, with the operator, image and name from the launching intent, to
 * DialogOpen.rechargepopup. gasbooking is the request step: it sends the same kind of values
 * through ERecharge with the stored user's key and turns the server's reply into a dialog or a
 * toast. The contact icon goes through openMobileContacts, the system phone picker and
 * onActivityResult to getPhoneNumber, which fills the mobile number field.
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

public class GasOrderActivity extends AppCompatActivity {
    ImageView imgback,imgGasBooking,imgContact;
    TextView txtGasBooking;
    EditText edtGasMobileNo,edtBookingNo,edtGasPassword,edtGasAmount;
    MaterialButton btnGasrecharge;
    /**
     * Request code for the contact picker, checked in onActivityResult; the permission request in
     * openMobileContacts uses its own code, 10000.
     */
    int PICK_CONTACT_REQUEST = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_order);

        imgGasBooking=findViewById(R.id.imgGasBooking);
        imgback=findViewById(R.id.imgback);
        txtGasBooking=findViewById(R.id.txtGasBooking);
        imgContact=findViewById(R.id.imgContact);

        edtGasMobileNo=findViewById(R.id.edtGasMobileNo);
        edtBookingNo=findViewById(R.id.edtBookingNo);
        edtGasPassword=findViewById(R.id.edtGasPassword);
        edtGasAmount=findViewById(R.id.edtGasAmount);

        btnGasrecharge=findViewById(R.id.btnGasrecharge);

        // The three intent extras are read once here and captured by the recharge button listener,
        // so every submission from this screen uses the same operator, image and name.
        String image = getIntent().getStringExtra("imgAirter");
        String name=getIntent().getStringExtra("datatext");
        String operator = getIntent().getStringExtra("operator").toString();

        // The image extra is a relative path appended to the fixed base URL; Picasso loads it in
        // the background into the header icon.
        Picasso.get().load("https://mobile-topup.example/webandr/" + image).into(imgGasBooking);
        txtGasBooking.setText(name);

        // Checks run in a fixed order and only the first empty field is reported: with both number
        // and amount blank, only "Enter Number" appears. Only emptiness is tested, so a field
        // holding a single space passes.
        btnGasrecharge.setOnClickListener(view -> {

            String number = edtGasMobileNo.getText().toString();
            String customerNumber=edtBookingNo.getText().toString();
            String amount = edtGasAmount.getText().toString();
            String pin = edtGasPassword.getText().toString();

            if (number.isEmpty()) {
                Toast.makeText(this, "Enter Number", Toast.LENGTH_SHORT).show();
            } else if (customerNumber.isEmpty()) {
                Toast.makeText(this, "Enter Customer ID", Toast.LENGTH_SHORT).show();
            }

            else if (amount.isEmpty()) {
                Toast.makeText(this, "Enter Amount", Toast.LENGTH_SHORT).show();
            } else if (pin.isEmpty()) {
                Toast.makeText(this, "Enter Pin", Toast.LENGTH_SHORT).show();
            } else{
                // The arguments go in the order number, amount, operator, image, pin, name,
                // customer number, which differs from gasbooking's order of number, operator,
                // amount, customer ID, pin.
                DialogOpen.rechargepopup(GasOrderActivity.this, number, amount, operator, image, pin,name,customerNumber);
            }

        });

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

       imgContact.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               openMobileContacts();
           }
       });


    }

    /**
     * Logs the inputs except the PIN, then sends them asynchronously with the user's key; the
     * reply is handled in the callback below, not returned. Each value is prefixed with an empty
     * string, so a null argument is sent as the text "null".
     */
    public void gasbooking(String Number, String OperatorId, String amount, String CustomerId, String Pin){
        Log.d("Gasbooking", "Gasbooking()");
        Log.d("Gasbooking", "Gasbooking() Monile no: " + Number);
        Log.d("Gasbooking", "Gasbooking() OperatorList: " + OperatorId);
        Log.d("Gasbooking", "Gasbooking() Amount: " + amount);
        Log.d("Gasbooking", "Gasbooking() CustomerId: " + CustomerId);

        GetRetrofitClient.getCLient().ERecharge(""+ SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY() ,""+ Number,
                ""+ OperatorId, ""+amount, ""+CustomerId, ""+Pin).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A reply without a "server" array, an empty array, or a first element lacking
                // STATUS or MSG throws here and lands in the catch, giving the same toast as a
                // failed request.
                try {
                    if (response.isSuccessful()) {
                        Log.d("Gasbooking", "response isSuccessful");

                        JsonObject root = response.body();
                        JsonArray array = root.get("server").getAsJsonArray();
                        // Only the first element of the "server" array is read; any further
                        // elements are ignored.
                        JsonObject jsonObject1 = array.get(0).getAsJsonObject();

                        String STATUS=jsonObject1.get("STATUS").getAsString();
                        String MSG=jsonObject1.get("MSG").getAsString();

                        // STATUS "1" shows the result dialog; any other status shows MSG.
                        if (STATUS.equalsIgnoreCase("1")){

                               DialogOpen.rechargediloge(GasOrderActivity.this,""+ MSG);
                        } else {
                            DialogOpen.openDialog(GasOrderActivity.this, "" + MSG);
                        }

                    } else {


                        // Reached for a non-2xx HTTP status; the body is not inspected.
                        Log.d("Gasbooking", "Faild :");
                        Toast.makeText(GasOrderActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Log.d("Gasbooking", "Exception error");
                    Toast.makeText(GasOrderActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Called when no response arrives or the body cannot be converted; the toast
                // matches the other failure paths, so the user sees no difference between them.
                Log.d("Gasbooking", "onFailure");
                Toast.makeText(GasOrderActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openMobileContacts() {
        // Without READ_CONTACTS this only asks for the permission; the picker opens on a later
        // tap, once it has been granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                    10000);
        } else {
            // Picking from the phone-number table returns a URI for one number row, which is why
            // getPhoneNumber can read the NUMBER column straight from it.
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
                // Reached only for an OK result from the picker that carries a result intent; a
                // cancelled pick leaves the mobile number field unchanged.
                Uri contactUri = data.getData();
                getPhoneNumber(contactUri);
            }

        }
    }
    /**
     * Reads only the first row of the query; if the cursor is null or has no rows, it just logs
     * and leaves the field untouched.
     */
    private void getPhoneNumber(Uri contactUri) {
        // Define the projection for the columns we want to retrieve
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        // Query the content resolver for the phone number
        Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String phoneNumber = cursor.getString(numberIndex);
            // Concatenating with an empty string means a null stored number shows as the text
            // "null".
            edtGasMobileNo.setText(""+phoneNumber);
            Log.d("getNumberOfContacts", "getContactDetails(): "+phoneNumber);
        }else {
            Log.d("getNumberOfContacts", "getContactDetails(): not ");
        }
        // Closing sits outside the first if, so a cursor that returned no rows is closed as well.
        if (cursor != null) {
            cursor.close();
        }
    }
}
