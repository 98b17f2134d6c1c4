/*
 * Shows a balance summary for a date range the user picks, plus the stored user's name and mobile
 * number. onCreate binds the views, starts the profile request, writes today's date into both
 * range fields and requests the report for that range at once. The search button requests the
 * report again with whatever the two fields hold at that moment. FromDate and ToDate open date
 * pickers that write into those same fields, so the server receives the dd-MMM-yyyy text exactly
 * as it is displayed. Both network calls are asynchronous Retrofit requests keyed by the stored
 * user's KEY, and their callbacks write straight into the views.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayReportsActivity extends AppCompatActivity {

    ImageView imgCalander,imgCalanderr,imgback;
    /**
     * txtDate holds the from date and txtDatee the to date, and their displayed text is the only
     * place the chosen range is kept. The eight balance views after them change only when a report
     * response carries status "1".
     */
    TextView txtDate,txtDatee,txtopeningbal,txtclosingbal,txtaddbal,txtbaltransfer,txttotalbal,txtoldbal,
            txtcommission,txtsurchage, todayMobileno, todayUsername;
    /**
     * Tapping RelativeFrom opens the from-date picker, and tapping RelativeTo opens the to-date
     * picker.
     */
    RelativeLayout RelativeTo,RelativeFrom;
    MaterialButton btntodaysearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_reports);

        imgCalander = findViewById(R.id.imgCalander);
        imgCalanderr = findViewById(R.id.imgCalanderr);
        txtDate = findViewById(R.id.txtDate);
        txtDatee = findViewById(R.id.txtDatee);
        RelativeTo = findViewById(R.id.RelativeTo);
        RelativeFrom = findViewById(R.id.RelativeFrom);
        txtopeningbal = findViewById(R.id.txtopeningbal);
        txtclosingbal = findViewById(R.id.txtclosingbal);
        txtaddbal = findViewById(R.id.txtaddbal);
        txtbaltransfer = findViewById(R.id.txtbaltransfer);
        txttotalbal = findViewById(R.id.txttotalbal);
        txtoldbal = findViewById(R.id.txtoldbal);
        txtcommission = findViewById(R.id.txtcommission);
        txtsurchage = findViewById(R.id.txtsurchage);
        btntodaysearch = findViewById(R.id.btntodaysearch);
        imgback = findViewById(R.id.imgback);
        todayMobileno = findViewById(R.id.todayMobileno);
        todayUsername = findViewById(R.id.todayUsername);

        // This runs independently of the report request, and whichever response arrives first
        // fills its own views.
        ProfileData();

        // Get the current date
        Date currentDate = new Date();
        // Define the desired date format
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Format the current date to the desired format
        String formattedDate = dateFormat.format(currentDate);
        // Set the formatted date in the text view
        txtDate.setText(convertDateFormat(formattedDate));
        // Both ends start at today, so the first report covers a single day.
        txtDatee.setText(convertDateFormat(formattedDate));
        // Load today's report; the text views already hold converted dates
        todayreport(txtDate.getText().toString(),txtDatee.getText().toString());

        btntodaysearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read at tap time, so a picked date takes effect only when search
                // is pressed.
                todayreport(txtDate.getText().toString(),txtDatee.getText().toString());
            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        RelativeFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FromDate();
            }
        });

        RelativeTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToDate();
            }
        });

    }

    /**
     * Reformats a dd/MM/yyyy string as dd-MMM-yyyy with English month abbreviations, because both
     * patterns use Locale.US. Parsing accepts single-digit fields, so picker text "5/3/" plus a
     * year becomes "05-Mar-" plus that year. Text that does not parse is printed as a stack trace
     * and yields the empty string, which then shows in the date field and is sent as the range.
     */
    public static String convertDateFormat(String inputDate) {
        String outputDate = "";
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        try {
            Date date = inputFormat.parse(inputDate);
            outputDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }




    //-------------------------------------------- From Date --------------------------------------------------//

    public void FromDate() {
        // Get the current date
        final Calendar c = Calendar.getInstance();
        // The dialog opens on today's date, not on the date currently shown in the field.
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

// Create a DatePickerDialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so 1 is added. The result is d/M/yyyy
                        // without zero padding, which convertDateFormat still accepts.
                        String selectedDate = dayOfMonth + "/" + (month + 1) + "/" + year;
                        txtDate.setText(convertDateFormat(selectedDate));
                    }
                }, mYear, mMonth, mDay);

// Get the current date
        Date currentDate = new Date();
        // Define the desired date format
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Format the current date to the desired format
        String formattedDate = dateFormat.format(currentDate);
        // The from date is reset to today as soon as the dialog opens; cancelling the dialog
        // puts the earlier choice back.
        String previous = txtDate.getText().toString();
        txtDate.setText(convertDateFormat(formattedDate));// Set the formatted date in the text view
        datePickerDialog.setOnCancelListener(dialog -> txtDate.setText(previous));

// Show the DatePickerDialog
        datePickerDialog.show();

    }

    //--------------------------------------------------- To Date --------------------------------------------------//

    public void ToDate() {
        // Get the current date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

// Create a DatePickerDialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // This applies the same zero-based month correction as FromDate, and only
                        // the to-date field is written.
                        String selectedDate = dayOfMonth + "/" + (month + 1) + "/" + year;
                        txtDatee.setText(convertDateFormat(selectedDate));
                    }
                }, mYear, mMonth, mDay);

// Get the current date
        Date currentDate = new Date();
        // Define the desired date format
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Format the current date to the desired format
        String formattedDate = dateFormat.format(currentDate);
        // The to date is reset to today as soon as the dialog opens; cancelling the dialog
        // puts the earlier choice back.
        String previous = txtDatee.getText().toString();
        txtDatee.setText(convertDateFormat(formattedDate));// Set the formatted date in the text view
        datePickerDialog.setOnCancelListener(dialog -> txtDatee.setText(previous));

// Show the DatePickerDialog
        datePickerDialog.show();
    }


    /**
     * Fetches the summary for the given range and, on status "1", shows the server's message and
     * copies eight figures into the balance views. from and to are sent unchanged, normally as the
     * dd-MMM-yyyy text of the two date fields. Each call builds its own non-cancelable progress
     * dialog, and either callback dismisses it as its first step.
     */
    public void todayreport(String from, String to) {

        Log.d("todayreport12", "todayreport from: " + from);
        Log.d("todayreport12", "todayreport to: " + to);

        ProgressDialog progressDialog = new ProgressDialog(TodayReportsActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();


        // The "" concatenations turn each argument into a String, so a null would be sent as the
        // text "null".
        GetRetrofitClient.getCLient().TodayReport(""+ SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(),""+from,""+to)
                .enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("todayreport12", "todayreport response:" + response.body());
                try {
                    progressDialog.dismiss();

                    if (response.isSuccessful()) {
                        Log.d("todayreport12", "response isSuccessful:" + response.body());

                        JsonObject js = response.body();
                        // The body must be an object whose "server" array holds the result as its
                        // first element. A null body, a missing key or an empty array throws into
                        // the catch, which only logs.
                        JsonArray mJsonArray = js.get("server").getAsJsonArray();
                        JsonObject mJsonObject = mJsonArray.get(0).getAsJsonObject();

                        String STATUS = mJsonObject.get("STATUS").getAsString();
                        String MSG = mJsonObject.get("MSG").getAsString();

                        // Any other status leaves the figures from the previous report on screen
                        // and shows nothing to the user.
                        if (STATUS.equalsIgnoreCase("1")) {

                            Toast.makeText(TodayReportsActivity.this, MSG, Toast.LENGTH_SHORT).show();
                            // Each key must be present. A missing one throws and stops the updates
                            // partway, and the views already set keep their new values.
                            txtopeningbal.setText(mJsonObject.get("OPENING").getAsString());
                            txtclosingbal.setText(mJsonObject.get("CLOSING").getAsString());
                            txtaddbal.setText(mJsonObject.get("ADDBALANCE").getAsString());
                            txtbaltransfer.setText(mJsonObject.get("BALANCETRANSFER").getAsString());
                            txttotalbal.setText(mJsonObject.get("TOTALRECHARGE").getAsString());
                            txtoldbal.setText(mJsonObject.get("OLDREFUND").getAsString());
                            txtcommission.setText(mJsonObject.get("COMMISSION").getAsString());
                            txtsurchage.setText(mJsonObject.get("SURCHARGE").getAsString());


                        }
                    } else {
                        // Reading the error body can itself throw, and the surrounding catch
                        // covers that too.
                        Log.d("todayreport12", "Faild :" + response.errorBody().string() + "code:" + response.code());
                    }
                } catch (Exception ex) {
                    Log.d("todayreport12", "Exception error");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure only closes the progress dialog, and the balance views keep
                // their earlier values.
                Log.d("todayreport", "onFailure");
                progressDialog.dismiss();
            }
        });
    }



    /**
     * Fills the name and mobile number header. A null body, a missing field or a failed request
     * leaves the header blank.
     */
    public void ProfileData() {

        GetRetrofitClient.getCLient().getProfileData(""+ SharePreMAnager.getInstance(
                getApplicationContext()).getUser().getKEY()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    JsonObject js = response.body();
                    JsonArray mJsonArray = js.get("server").getAsJsonArray();
                    JsonObject mJsonObject = mJsonArray.get(0).getAsJsonObject();

                    // The first "server" element must carry NAME and MOBILE. If MOBILE is missing,
                    // the name is set before the throw.
                    todayUsername.setText(mJsonObject.get("NAME").getAsString());
                    todayMobileno.setText(mJsonObject.get("MOBILE").getAsString());
                } catch (Exception e) {
                    Log.d("ProfileData", "Exception error");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

}
