/*
 * Reads each report screen after the test has made its own movement, then matches the figures
 * shown against that movement or against the server profile. The recharge helper pays through the
 * Prepaid form, with the operator chosen by card index. find and n locate rows and parse their
 * amounts. Several checks compare counts or values before and after the test's own action, so the
 * same day's other movements do not upset them. Where a list reloads, a tap sets a new adapter on
 * the same RecyclerView, and the helpers wait for the adapter's identity to change before reading
 * it. Date-ranged reports are pointed at January 2020 and must show the no-records dialog and an
 * emptied list.
 */
package com.demo.banarjeerecharge.skyking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Activity.CamplainActivity;
import com.demo.banarjeerecharge.skyking.Activity.DailyIncomeActivity;
import com.demo.banarjeerecharge.skyking.Activity.DashboardActivity;
import com.demo.banarjeerecharge.skyking.Activity.LedgerActivity;
import com.demo.banarjeerecharge.skyking.Activity.MyCummissionActivity;
import com.demo.banarjeerecharge.skyking.Activity.PrepaidRechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.RechargeReportsActivity;
import com.demo.banarjeerecharge.skyking.Activity.SearchRechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.SelectUserActivity;
import com.demo.banarjeerecharge.skyking.Activity.StockReportsActivity;
import com.demo.banarjeerecharge.skyking.Activity.StockTransferActivity;
import com.demo.banarjeerecharge.skyking.Activity.TodayReportsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.StringJoiner;

/** Jobs 23-30: the reports, read after the test's own recharge or transfer, and the complaint. */
public class ReportsTest extends UiTestBase {
    /**
     * Text shown in the dialog when a report or search returns no rows.
     */
    static final String NONE = "No Records Found Here!";

    /** Recharges as the user does: Prepaid tile, operator card op, number, amount, PIN, confirm. */
    private String recharge(DashboardActivity dash, int op, String number, String amount) {
        PrepaidRechargeActivity screen = form(dash, R.id.imgPrepaid, op, PrepaidRechargeActivity.class);
        // The base class's recharge fills the three Prepaid fields in order and returns the reply
        // text.
        String msg = recharge(screen, R.id.recharge, new int[]{R.id.phonenumber, R.id.amountdata, R.id.pindata},
                number, amount, PIN);
        assertTrue(msg, msg.contains("successful"));
        return msg;
    }

    /** The first row of the list whose view id shows text containing part. */
    private static View find(Activity a, int listId, int id, String part) {
        // Waits for rows first, so a list that is still loading is not scanned empty.
        int n = waitForRows(a, listId);
        for (int i = 0; i < n; i++) {
            View row = row(a.findViewById(listId), i);
            if (text(row, id).contains(part)) return row;
        }
        // Failing here names the missing text, which is clearer than a null row later.
        throw new AssertionError("no row showing " + part);
    }

    private static BigDecimal n(View parent, int id) {
        // Parses a shown amount exactly; text that is not a number throws NumberFormatException.
        return new BigDecimal(text(parent, id));
    }

    @Test
    public void todayReportTotalsMatchServer() throws Exception {
        DashboardActivity dash = login();
        // A recharge of 10 makes sure today's total recharge is at least 10.
        recharge(dash, 0, unique(), "10");
        ShadowToast.reset();
        click(dash, R.id.imgTodayReport);
        TodayReportsActivity r = open(dash, TodayReportsActivity.class);
        // The report shows a toast once it has loaded; only its prefix is fixed.
        assertTrue(waitForToast().startsWith("Report "));
        // The figures fill in asynchronously, so the mobile field being non-empty is used as the
        // sign they have arrived.
        waitFor(() -> text(r, R.id.todayMobileno).length() > 0);
        assertEquals("Sky Telecom", text(r, R.id.todayUsername));
        assertEquals("9876543210", text(r, R.id.todayMobileno));
        // The decor view covers the whole window, so totals are found wherever they sit in the
        // layout.
        View v = r.getWindow().getDecorView();
        // The closing balance is compared as text with the profile, so both must use the same
        // formatting.
        assertEquals(profile().get("RCHBAL").getAsString(), text(v, R.id.txtclosingbal));
        assertTrue(n(v, R.id.txttotalbal).compareTo(new BigDecimal("10")) >= 0);
        // Every movement of the day is in one of the totals, so they lead from opening to closing.
        assertEquals(n(v, R.id.txtclosingbal), n(v, R.id.txtopeningbal).add(n(v, R.id.txtaddbal))
                .subtract(n(v, R.id.txtbaltransfer)).subtract(n(v, R.id.txttotalbal)).add(n(v, R.id.txtoldbal))
                .add(n(v, R.id.txtcommission)).subtract(n(v, R.id.txtsurchage)));
    }

    @Test
    public void rechargeReportRowOpensComplaintAndShares() {
        DashboardActivity dash = login();
        String num = unique();
        // Card 1 under Prepaid is Jio, as the operator column below confirms.
        String msg = recharge(dash, 1, num, "11");
        click(dash, R.id.imgRechargeRepots);
        RechargeReportsActivity r = open(dash, RechargeReportsActivity.class);
        View row = find(r, R.id.RechargeReportsRecyclerView, R.id.txtsearchNumber, num);
        String txn = text(row, R.id.txtTxnId);
        // The comma after the id ensures the whole id matched and not just its start.
        assertTrue(msg, msg.contains("TxnId " + txn + ","));
        assertEquals("Jio", text(row, R.id.txtsearchOperator));
        assertEquals("11.00", text(row, R.id.txtsearchAmount));
        assertEquals("SUCCESS", text(row, R.id.txtsearchSuccess));
        // The opening balance is above the closing one because the recharge was a debit.
        assertTrue(n(row, R.id.txtsearchOpeningBal).compareTo(n(row, R.id.txtsearchClosingBal)) > 0);

        row.findViewById(R.id.cardsearchComplain).performClick();
        // The complaint card opens the complaint screen; open fails if that screen did not start.
        open(r, CamplainActivity.class);
        row.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text lists txn id, number, date, operator, amount and success id, each after
        // ":-" on its own line.
        assertEquals("TxnId :-" + txn + "\nNumber :-" + num + "\nDate :-" + text(row, R.id.txtsearchDate)
                + "\nOperator :-Jio\nRecharge Bal :-11.00\nSuccess ID :-" + text(row, R.id.txtsearchSuccessId),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ledgerListsTheRechargeDebit() {
        DashboardActivity dash = login();
        String num = unique();
        // Card 2 is the third operator; the ledger row is found by the number it shows.
        recharge(dash, 2, num, "12");
        click(dash, R.id.imgLedgerReport);
        LedgerActivity l = open(dash, LedgerActivity.class);
        View row = find(l, R.id.LedgerRecyclerView, R.id.txtLedgerMember, num);
        assertEquals("Recharge", text(row, R.id.txtLedgerType));
        assertEquals("12.00", text(row, R.id.txtLedgerOut));
        assertEquals("0.00", text(row, R.id.txtLedgerIn));
        // The ledger shows the full 12.00 debit. Commission is not netted on this row, so closing
        // is opening minus 12.
        assertEquals(n(row, R.id.txtLedgerOpening).subtract(new BigDecimal("12")), n(row, R.id.txtLedgerClosing));
    }

    /** Today's amount and commission on the operator's daily-income row (zero when absent). */
    private BigDecimal[] income(DashboardActivity dash, String op) {
        // Opens a fresh daily-income screen on each call, so the figures are current.
        click(dash, R.id.imgDailyIncome);
        DailyIncomeActivity d = open(dash, DailyIncomeActivity.class);
        RecyclerView list = d.findViewById(R.id.DailyIncomeRecyclerView);
        waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, R.id.txtDailyIncomeOperator).equals(op)) {
                // For every operator row checked, the commission-in and profit columns must match.
                assertEquals(text(row, R.id.txtDailyIncomeCommissionIn), text(row, R.id.txtDailyIncomeProfit));
                return new BigDecimal[]{n(row, R.id.txtDailyIncomeAmount), n(row, R.id.txtDailyIncomeCommissionIn)};
            }
        }
        // Zero for both when the operator has no row yet today, so the first recharge of the day
        // still yields the right difference.
        return new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO};
    }

    @Test
    public void dailyIncomeAddsRechargeAndCommission() {
        DashboardActivity dash = login();
        // Values before and after the recharge are compared, so earlier BSNL recharges today
        // cancel out.
        BigDecimal[] before = income(dash, "BSNL");
        recharge(dash, 3, unique(), "20");
        BigDecimal[] after = income(dash, "BSNL");
        assertEquals(new BigDecimal("20.00"), after[0].subtract(before[0]));
        // BSNL's 3.5 % of 20.00 is 0.70, matching the rate listed in
        // myCommissionListsFourCategories.
        assertEquals(new BigDecimal("0.70"), after[1].subtract(before[1]));
    }

    /** Taps a category and lists its operators with their rates. */
    private static String rates(MyCummissionActivity c, int category) {
        RecyclerView list = c.findViewById(R.id.mycommissionRecyclerView);
        // The adapter in place before the tap is held, so the wait below ends only when the
        // category's new list is set.
        RecyclerView.Adapter<?> old = list.getAdapter();
        click(c, category);
        waitFor(() -> list.getAdapter() != old);
        // Rows are joined as "operator rate", separated by ", ", in list order.
        StringJoiner out = new StringJoiner(", ");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            out.add(text(row, R.id.txtmycommissionOprator) + " " + text(row, R.id.txtmyCommission));
        }
        return out.toString();
    }

    @Test
    public void myCommissionListsFourCategories() {
        // fromTile opens the commission screen from its tile.
        MyCummissionActivity c = fromTile(R.id.imgMyCommission, MyCummissionActivity.class);
        assertEquals("Airtel 2.5%, Jio 2%, Vi 3%, BSNL 3.5%", rates(c, R.id.LinearPrepaid));
        assertEquals("Tata Play 3%, Airtel Digital TV 3.2%, Dish TV 3.5%", rates(c, R.id.LinearDTH));
        assertEquals("Airtel Postpaid 1%, Jio Postpaid 0.5%", rates(c, R.id.LinearPostpaid));
        assertEquals("CESC Kolkata 0.3%, WBSEDCL 0.25%", rates(c, R.id.LinearElectricity));
        // With the server down the request fails, and the screen is released.
        offline();
        click(c, R.id.LinearPrepaid);
        // The latest dialog after the tap is taken as the progress dialog, and the test passes
        // only once it is no longer showing.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void searchByNumberFindsTheRecharge() {
        DashboardActivity dash = login();
        String num = unique();
        recharge(dash, 0, num, "13");
        click(dash, R.id.imgSearchRecharge);
        SearchRechargeActivity s = open(dash, SearchRechargeActivity.class);
        type(s, R.id.edtSearch, num);
        click(s, R.id.btnSearch);
        assertEquals(1, waitForRows(s, R.id.searchRecyclerView));
        View row = row(s.findViewById(R.id.searchRecyclerView), 0);
        assertEquals(num, text(row, R.id.txtsearchNumber));
        assertEquals("Airtel", text(row, R.id.txtsearchOperator));
        assertEquals("13.00", text(row, R.id.txtsearchAmount));
        assertEquals("SUCCESS", text(row, R.id.txtsearchSuccess));
    }

    @Test
    public void stockReportShowsTheTransferOut() {
        DashboardActivity dash = login();
        click(dash, R.id.imgStockTransfer);
        SelectUserActivity pick = open(dash, SelectUserActivity.class);
        // The user with id M1002 is picked from the list to receive the transfer.
        find(pick, R.id.SelcetUserRecyclerView, R.id.txtUserListId, "M1002").findViewById(R.id.UserLinear).performClick();
        StockTransferActivity t = open(pick, StockTransferActivity.class);
        type(t, R.id.edtStockTrnasferAmount, "14.25");
        type(t, R.id.edtStockTrnasferPin, PIN);
        click(t, R.id.btnStockTransfer);
        // A success dialog starting with the amount shows the transfer went through.
        assertTrue(waitForDialog(R.id.txtrechageDialoge).startsWith("Rs 14.25 transferred to"));

        click(dash, R.id.imgStockReports);
        StockReportsActivity r = open(dash, StockReportsActivity.class);
        int rows = waitForRows(r, R.id.StockRecyclerView);
        // The last row is taken as this test's transfer, so the report lists movements oldest
        // first.
        View row = row(r.findViewById(R.id.StockRecyclerView), rows - 1);
        assertEquals("Stock Transfer", text(row, R.id.txtStockProcess));
        assertEquals("Kolkata Distributors (M1002)", text(row, R.id.txtStockMember));
        assertEquals("14.25", text(row, R.id.txtStockOut));
        assertEquals("0.00", text(row, R.id.txtStockIn));
        // The transfer is an outgoing movement, so closing is opening minus 14.25.
        assertEquals(n(row, R.id.txtStockOpening).subtract(new BigDecimal("14.25")), n(row, R.id.txtStockClosing));
    }

    /** Taps search once the first load is in, and expects the no-records dialog and an emptied list. */
    private static void noRecords(Activity a, int search, int listId) {
        RecyclerView list = a.findViewById(listId);
        // Waits for the first load so old is a real adapter and the change can be seen.
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter<?> old = list.getAdapter();
        click(a, search);
        assertEquals(NONE, waitForDialog(R.id.txtDialoge));
        // After no records, a new adapter is set on the list; its count of zero shows the old rows
        // were cleared.
        waitFor(() -> list.getAdapter() != old);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Picks a day of January 2020 in the date picker that tapping view opens. */
    private static void pickDay(Activity a, int view, int day) {
        click(a, view);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, because DatePicker months count from zero.
        picker.updateDate(2020, 0, day);
        // Pressing the positive button delivers the date to the screen's listener. idle() then
        // lets the date text update before it is read.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void reportsWithoutRowsShowNoRecords() {
        DashboardActivity dash = login();
        click(dash, R.id.imgSearchRecharge);
        SearchRechargeActivity s = open(dash, SearchRechargeActivity.class);
        ShadowToast.reset();
        click(s, R.id.btnSearch);
        // An empty search box is caught with a toast before any request is sent.
        assertEquals("Enter Mobile No", ShadowToast.getTextOfLatestToast());
        type(s, R.id.edtSearch, "1000000001");
        click(s, R.id.btnSearch);
        // This number is expected to have no recharges, so the no-records dialog appears.
        assertEquals(NONE, waitForDialog(R.id.txtDialoge));

        click(dash, R.id.imgStockReports);
        StockReportsActivity st = open(dash, StockReportsActivity.class);
        // The stock report is filtered by the same number and must also come back empty.
        type(st, R.id.edtStockSearch, "1000000001");
        noRecords(st, R.id.btnStockSearch, R.id.StockRecyclerView);

        // tile, from, to, search, list: a January 2020 range holds nothing
        int[][] screens = {
                {R.id.imgRechargeRepots, R.id.RltFromDate, R.id.RltToData, R.id.btnRechReportssearch, R.id.RechargeReportsRecyclerView},
                {R.id.imgLedgerReport, R.id.RltLedgerFromDate, R.id.RltLedgerToData, R.id.btnLedgersearch, R.id.LedgerRecyclerView},
                {R.id.imgDailyIncome, R.id.RltivFromDate, R.id.RlttivToDate, R.id.btnDailyincomessearch, R.id.DailyIncomeRecyclerView}};
        // Screen classes in the same order as the rows of screens.
        Class<?>[] types = {RechargeReportsActivity.class, LedgerActivity.class, DailyIncomeActivity.class};
        for (int i = 0; i < screens.length; i++) {
            int[] ids = screens[i];
            click(dash, ids[0]);
            // asSubclass turns the stored Class<?> back into an Activity type for open without an
            // unchecked cast.
            Activity a = open(dash, types[i].asSubclass(Activity.class));
            pickDay(a, ids[1], 1);
            pickDay(a, ids[2], 2);
            // Days 1 and 2 are shown as 01-Jan-2020 and 02-Jan-2020 in the from and to fields.
            assertEquals("01-Jan-2020 02-Jan-2020", text(a, R.id.txtfromDate) + " " + text(a, R.id.txttoDate));
            noRecords(a, ids[3], ids[4]);
        }
    }

    @Test
    public void complaintShowsTheComplaintNumber() {
        CamplainActivity c = fromTile(R.id.imgSendQuery, CamplainActivity.class);
        ShadowToast.reset();
        click(c, R.id.btnSendComplain);
        // An empty complaint is caught with a toast before any request is sent.
        assertEquals("Enter Complain", ShadowToast.getTextOfLatestToast());
        type(c, R.id.edtsendcomplain, "Recharge to 9876500009 not received");
        click(c, R.id.btnSendComplain);
        String msg = waitForDialog(R.id.txtrechageDialoge);
        // The complaint number is CMP followed by digits, so only its pattern is checked.
        assertTrue(msg, msg.matches("Complaint CMP\\d+ registered"));
    }
}
