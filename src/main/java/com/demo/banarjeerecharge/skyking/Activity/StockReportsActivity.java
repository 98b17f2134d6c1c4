/*
 * Fetches stock report rows for a date range and an optional number, and lists them. onCreate puts
 * today's date in both labels and makes the first Stock call; the search button repeats the call
 * with whatever the labels and the search box then hold. PickDate rewrites a label through
 * LedgerActivity.convertDateFormat, so each picked date reaches the request only as the text read
 * back from its label. Each Stock call builds its own list and adapter, and a STATUS of "1"
 * replaces the rows on screen.
 */
package com.demo.banarjeerecharge.skyking.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Adapter.StockReportsAdapter;
import com.demo.banarjeerecharge.skyking.Helper.DialogOpen;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.StockReportsModel;
import com.demo.banarjeerecharge.skyking.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows stock movements between two dates ("dd-MMM-yyyy", today by default), optionally for one
 * number; today's range loads on open.
 */
public class StockReportsActivity extends AppCompatActivity {
    /**
     * The two labels are the only place the chosen dates are kept; Stock reads them back as text.
     */
    TextView txtFromDate, txtToDate;
    RelativeLayout RltStockFromDate, RltStockToDate;
    EditText edtStockSearch;
    MaterialButton btnStockSearch;
    RecyclerView StockRecyclerView;
    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_reports);
        txtFromDate = findViewById(R.id.txtFromDate);
        txtToDate = findViewById(R.id.txtToDate);
        RltStockFromDate = findViewById(R.id.RltStockFromDate);
        RltStockToDate = findViewById(R.id.RltStockToDate);
        edtStockSearch = findViewById(R.id.edtStockSearch);
        btnStockSearch = findViewById(R.id.btnStockSearch);
        StockRecyclerView = findViewById(R.id.StockRecyclerView);
        imgback = findViewById(R.id.imgback);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        RltStockFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickDate(txtFromDate);
            }
        });

        RltStockToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickDate(txtToDate);
            }
        });

        // Locale.US keeps the month abbreviation in English whatever the device language is.
        String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());
        txtFromDate.setText(today);
        txtToDate.setText(today);

        // This runs before the button listener is set and while the search box is still empty, so
        // the first request covers today with an empty number.
        Stock(txtFromDate.getText().toString(), txtToDate.getText().toString(), edtStockSearch.getText().toString());

        btnStockSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Stock(txtFromDate.getText().toString(), txtToDate.getText().toString(), edtStockSearch.getText().toString());
            }
        });
    }

    /**
     * Opens a date picker preset to today and writes the chosen date into textView.
     */
    public void PickDate(TextView textView) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(StockReportsActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1: picking the fifth day of
                        // March gives monthOfYear 2 and dayOfMonth 5, passed on as "5/3/" followed
                        // by the year.
                        textView.setText(LedgerActivity.convertDateFormat(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    public void Stock(String From, String To, String number) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The list is local to each call, so rows never pile up across searches.
        List<StockReportsModel> stockReportsModelList = new ArrayList<>();

        GetRetrofitClient.getCLient().Stock("" + SharePreMAnager.getInstance(getApplicationContext()).getUser().getKEY(), "" + From,
                "" + To, "" + number).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        Log.d("StockReports", "response isSuccessful" + response.body());
                        JsonObject jsonObject1 = response.body().get("server").getAsJsonArray().get(0).getAsJsonObject();

                        String STATUS = jsonObject1.get("STATUS").getAsString();
                        // DATACOUNT is read before STATUS is checked, so a body without it throws
                        // into the catch and nothing on screen changes.
                        String DATACOUNT = jsonObject1.get("DATACOUNT").getAsString();

                        if (STATUS.equalsIgnoreCase("1")) {
                            // The count is compared as text, so only the exact string "0" brings
                            // up the notice; the empty list is still installed below, which clears
                            // the previous rows.
                            if (DATACOUNT.equalsIgnoreCase("0")) {
                                DialogOpen.openDialog(StockReportsActivity.this, "No Records Found Here!");
                            } else {
                                JsonArray array1 = jsonObject1.get("DATA").getAsJsonArray();
                                for (int i = 0; i < array1.size(); i++) {
                                    StockReportsModel stockReportsModel = new Gson().fromJson(array1.get(i).getAsJsonObject(), StockReportsModel.class);
                                    stockReportsModelList.add(stockReportsModel);
                                }
                            }
                            // This sits outside the DATACOUNT check, so both the empty and the
                            // filled case replace the adapter; with a STATUS other than "1" the
                            // old rows stay on screen.
                            StockReportsAdapter stockReportsAdapter = new StockReportsAdapter(StockReportsActivity.this, stockReportsModelList);
                            StockRecyclerView.setAdapter(stockReportsAdapter);
                            StockRecyclerView.setLayoutManager(new LinearLayoutManager(StockReportsActivity.this));
                        }
                    } else {
                        Log.d("StockReports", "Faild");
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; the progress dialog was already dismissed at
                    // the top of the try.
                    Log.d("StockReports", "Exception error");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("StockReports", "onFailure");
                progressDialog.dismiss();
            }
        });
    }
}
