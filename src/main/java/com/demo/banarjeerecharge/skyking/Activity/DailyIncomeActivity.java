/*
 * Lists the user's daily income entries between two dates. On open, both date labels are set to
 * today in dd-MMM-yyyy form and a first query runs. The date rows open pickers that rewrite the
 * labels, and the search button queries again with whatever the labels hold. The labels are the
 * only place the chosen range is kept, so the request sends their text as it is shown. DailyIncome
 * sends the stored user key and the two dates, then fills a vertical list from the DATA array or
 * shows a no-records dialog when DATACOUNT is "0".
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Adapter.DailyIncomeAdapter;
import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.DailyIncomeModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyIncomeActivity extends AppCompatActivity {

    ImageView imgback;
    RelativeLayout RltivFromDate,RltivToDate;
    TextView txtfromDate,txttoDate;
    MaterialButton btnDailyincomessearch;
    RecyclerView DailyIncomeRecyclerView;

    /**
     * Parses day/month/year text and rewrites it with an English short month, for example
     * "5/3/2024" becomes "05-Mar-2024". Single-digit fields parse because the parser ignores
     * pattern letter counts. The default lenient parsing rolls "32/1/2024" over to "01-Feb-2024".
     * Unparseable input returns "", which blanks the label that receives it.
     */
    public static String convertDateFormat(String inputDate) {
        String outputDate = "";
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US); // Input format
        // Locale.US keeps month abbreviations in English whatever the device locale is.
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US); // Output format

        try {
            Date date = inputFormat.parse(inputDate);
            outputDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_income);

        imgback=findViewById(R.id.imgback);
        RltivFromDate=findViewById(R.id.RltivFromDate);
        RltivToDate=findViewById(R.id.RlttivToDate);
        txtfromDate=findViewById(R.id.txtfromDate);
        txttoDate=findViewById(R.id.txttoDate);
        btnDailyincomessearch=findViewById(R.id.btnDailyincomessearch);
        DailyIncomeRecyclerView=findViewById(R.id.DailyIncomeRecyclerView);

        RltivFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FromDate();

            }
        });

        RltivToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToDate();
            }
        });


        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Taken from the device clock in the default time zone.
        Date currentDate = new Date();

        // Define the date format
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        // Format the date as a string
        String formattedDate = dateFormat.format(currentDate);
        // Both ends start on today, so the first load covers only the current day.
        txtfromDate.setText(convertDateFormat(formattedDate));
        txttoDate.setText(convertDateFormat(formattedDate));

        // The text views already hold the converted format
        DailyIncome(txtfromDate.getText().toString(),txttoDate.getText().toString());

        btnDailyincomessearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                  // Reads the labels at click time, so the dates sent are exactly what is
                  // displayed.
                  DailyIncome(txtfromDate.getText().toString(),txttoDate.getText().toString());
            }
        });
    }

    public void FromDate()
    {
        // The picker always opens on today's date, not on the date already shown in the label.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Handle the selected date
                String selectedDate = dayOfMonth + "/" + (month+1) + "/" + year;
                // The picker's month is zero-based, so March arrives as 2; with the +1 above, the
                // text reads "5/3/2024" before conversion.
                txtfromDate.setText(convertDateFormat(selectedDate));
            }
        }, year, month, day);

        Date currentDate = new Date();

        // Define the date format
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formattedDate = dateFormat.format(currentDate);
        // Opening the picker resets the from-date to today; cancelling the picker puts a
        // previously chosen date back.
        String previous = txtfromDate.getText().toString();
        txtfromDate.setText(convertDateFormat(formattedDate));
        // The lambda captures the label text from before the reset, so cancelling puts back
        // exactly what was shown.
        datePickerDialog.setOnCancelListener(dialog -> txtfromDate.setText(previous));

        datePickerDialog.show();
    }

    public void ToDate()
    {
        // As with the from-date, the picker starts on today rather than on the current label.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Handle the selected date
                String selectedDate = dayOfMonth + "/" + (month+1) + "/" + year;
                // Same zero-based month handling as the from-date picker.
                txttoDate.setText(convertDateFormat(selectedDate));
            }
        }, year, month, day);

        Date currentDate = new Date();

        // Define the date format
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        // Format the date as a string
        String formattedDate = dateFormat.format(currentDate);
        // Opening the picker resets the to-date to today before any choice is made; cancelling
        // puts the previous one back.
        String previous = txttoDate.getText().toString();
        txttoDate.setText(convertDateFormat(formattedDate));
        // Restores the to-date captured before the reset to today.
        datePickerDialog.setOnCancelListener(dialog -> txttoDate.setText(previous));

        datePickerDialog.show();
    }

    public void DailyIncome(final String  fromdate,final String  todate)
    {
        final ProgressDialog progressDialog =new ProgressDialog(DailyIncomeActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A new list is made for each call, so results never carry over from an earlier search.
        final List<DailyIncomeModel> dailyIncomeModelList=new ArrayList<>();

        // The dates go out in dd-MMM-yyyy form as taken from the labels; a label blanked by a
        // failed parse sends an empty string.
        GetRetrofitClient.getCLient().DailyIncome(""+ SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(),""+fromdate,""+todate).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    progressDialog.dismiss();
                    if(response.isSuccessful())
                    {

                        Log.d("DailyIncome","response isSuccessful"+response.body()+"");
                        JsonObject jsonObject =response.body();
                        JsonObject jsonObject1 = jsonObject.get("server").getAsJsonArray().get(0).getAsJsonObject();
                        String STATUS=jsonObject1.get("STATUS").getAsString();
                        // Compared as text below, so only the exact string "0" counts as empty.
                        String DATACOUNT =jsonObject1.get("DATACOUNT").getAsString();

                        if (STATUS.equalsIgnoreCase("1"))
                        {
                            // After the no-records dialog, the code below still installs an
                            // adapter with the empty list, which clears rows left from a previous
                            // search.
                            if(DATACOUNT.equalsIgnoreCase("0"))
                            {
                                DialogOpen.openDialog(DailyIncomeActivity.this,"No Records Found Here!");
                            }
                            else
                            {
                                JsonArray jsonArray=jsonObject1.get("DATA").getAsJsonArray();
                                dailyIncomeModelList.clear();

                                for(int i=0;i<jsonArray.size();i++)
                                {
                                    Log.d("DailyIncome"," data "+i);
                                    JsonObject jsonObject3 = jsonArray.get(i).getAsJsonObject();
                                    DailyIncomeModel dailyIncomeModel=new Gson().fromJson(jsonObject3,DailyIncomeModel.class);
                                    dailyIncomeModelList.add(dailyIncomeModel);
                                }
                            }
                            // A new adapter replaces the old one on every response with STATUS
                            // "1", with or without data.
                            DailyIncomeAdapter dailyIncomeAdapter=new DailyIncomeAdapter(DailyIncomeActivity.this,dailyIncomeModelList);
                            DailyIncomeRecyclerView.setAdapter(dailyIncomeAdapter);
                            DailyIncomeRecyclerView.setLayoutManager(new LinearLayoutManager(DailyIncomeActivity.this));

                        }
                        // A STATUS other than "1" leaves the previous results on screen and shows
                        // no message.
                        progressDialog.dismiss();

                    }
                    else
                    {
                        Log.d("DailyIncome","Faild");
                        progressDialog.dismiss();
                    }
                }
                catch (Exception e)
                {
                    // Parse failures, such as a missing DATACOUNT key, are only logged; the list
                    // keeps its previous contents.
                    Log.d("DailyIncome","Exception error");
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures are only logged, and the list is left unchanged.
                Log.d("DailyIncome","onFailure");
                progressDialog.dismiss();
            }
        });
    }
}
