/*
 * Robolectric tests for the money and downline screens: adding funds through a payment gateway,
 * requesting stock, fund requests, adding and listing banks, adding and listing users, and
 * transferring stock to a chosen user. Each test reaches its screen from the dashboard, fills the
 * widgets and reads the result from a toast, the text of a dialog or the started intent. Where a
 * step should or should not move money or create a user, the test asks the server directly,
 * comparing profile() balances or downlineRows() before and after. The helpers at the end read
 * list rows from the adapter and look up downline users through the select-user call.
 */
package com.demo.banarjeerecharge.skyking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Activity.AddBankActivity;
import com.demo.banarjeerecharge.skyking.Activity.AddFundActivity;
import com.demo.banarjeerecharge.skyking.Activity.AddUserActivity;
import com.demo.banarjeerecharge.skyking.Activity.DashboardActivity;
import com.demo.banarjeerecharge.skyking.Activity.FundRequestActivity;
import com.demo.banarjeerecharge.skyking.Activity.FunsAproveActivity;
import com.demo.banarjeerecharge.skyking.Activity.MyBankActivity;
import com.demo.banarjeerecharge.skyking.Activity.RequestStockActivity;
import com.demo.banarjeerecharge.skyking.Activity.SelectUserActivity;
import com.demo.banarjeerecharge.skyking.Activity.StockTransferActivity;
import com.demo.banarjeerecharge.skyking.Activity.UserListActivity;
import com.demo.banarjeerecharge.skyking.Activity.WebViewActivity;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 15-22: add fund, request stock, fund request, banks, add user, user list, stock transfer. */
public class FundsAndUsersTest extends UiTestBase {

    @Test
    public void addFundShowsRangeChargesModesAndOpensUnpaidGateway() throws Exception {
        DashboardActivity dash = login();
        // The balance before paying. The gateway answers unpaid, so the balance must be unchanged
        // at the end.
        String before = profile().get("RCHBAL").getAsString();
        click(dash, R.id.imgAddFund);
        AddFundActivity fund = open(dash, AddFundActivity.class);
        Spinner modes = fund.findViewById(R.id.SpinnerSelectMode);
        // Waits until all four modes and the charge and range texts are shown, so the assertions
        // below read loaded values.
        waitFor(() -> modes.getCount() == 4 && text(fund, R.id.txtcharge3).length() > 0
                && text(fund, R.id.txtamountrange).length() > 0);
        assertEquals("Min Rs 1 - Max Rs 5000", text(fund, R.id.txtamountrange));
        // Joins each mode label with its charge, in the order the screen lays them out.
        assertEquals("UPI 0%, Net Banking 1%, Debit Card 0.5%, Credit Card 2%",
                String.join(", ", text(fund, R.id.txtModel) + " " + text(fund, R.id.txtcharge),
                        text(fund, R.id.txtModel1) + " " + text(fund, R.id.txtcharge1),
                        text(fund, R.id.txtModel2) + " " + text(fund, R.id.txtcharge2),
                        text(fund, R.id.txtModel3) + " " + text(fund, R.id.txtcharge3)));
        assertEquals("Net Banking", modes.getItemAtPosition(1));
        // Position 1 is Net Banking, which is charged at 1%.
        select(modes, 1);
        type(fund, R.id.edtAddFundamount, "100");
        ShadowToast.reset();
        click(fund, R.id.btnPayNow);
        waitFor(() -> shadowOf(fund).peekNextStartedActivity() != null);
        // For 100 at 1%, the charge is 1.00, so the toast asks for Rs 101.00.
        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().matches("Order ORD\\d+: pay Rs 101.00 by Net Banking"));
        Intent pay = shadowOf(fund).peekNextStartedActivity();
        // The gateway address is the baseurl system property followed by the gateway path.
        assertEquals(System.getProperty("baseurl") + "pgpayu/gateway", pay.getStringExtra("URL"));
        // The post data carries the amount and the charge separately (100.00 and 1.00), with NB as
        // the mode code.
        assertTrue(pay.getStringExtra("POSTDATA"),
                pay.getStringExtra("POSTDATA").matches("order_id=ORD\\d+&amount=100.00&charges=1.00&mode=NB"));
        // The started intent must open WebViewActivity. The balance is then read again from the
        // server.
        open(fund, WebViewActivity.class);
        assertEquals("the gateway answers unpaid: nothing credited", before, profile().get("RCHBAL").getAsString());
    }

    @Test
    public void addFundRejectsUnloadedModeAndAmountsOutOfRange() {
        DashboardActivity dash = login();
        click(dash, R.id.imgAddFund);
        // Created but not idled: the payment modes have not arrived when Pay Now is tapped.
        AddFundActivity fund = Robolectric.buildActivity(AddFundActivity.class,
                shadowOf(dash).getNextStartedActivity()).create().get();
        type(fund, R.id.edtAddFundamount, "100");
        fund.findViewById(R.id.btnPayNow).performClick();
        assertEquals("Invalid payment mode selected", ShadowToast.getTextOfLatestToast());
        Spinner modes = fund.findViewById(R.id.SpinnerSelectMode);
        // Now the modes load, so the amount checks below run with a valid mode.
        waitFor(() -> modes.getCount() > 0);
        // Each pair is the amount typed and the toast expected: empty, below the minimum of 1,
        // above the maximum of 5000, and 99999999999. That last value exceeds Integer.MAX_VALUE
        // (2147483647) and gets its own message rather than the maximum one.
        String[][] cases = {{"", "Enter Amount"}, {"0", "Enter minimum amount 1"}, {"5001", "Enter maximum amount 5000"},
                {"99999999999", "Enter a valid amount"}};
        for (String[] c : cases) {
            type(fund, R.id.edtAddFundamount, c[0]);
            click(fund, R.id.btnPayNow);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void requestStockSendsChosenBankModeAndAmount() {
        RequestStockActivity req = fromTile(R.id.imgRequestStock, RequestStockActivity.class);
        Spinner banks = req.findViewById(R.id.SpinnerSelectBank);
        waitFor(() -> banks.getCount() > 0);
        // Each bank label is the bank name and account number joined by " - ".
        assertEquals("SBI - 30012345678", banks.getItemAtPosition(0));
        assertEquals("HDFC Bank - 50100012345678", banks.getItemAtPosition(1));
        // Picks HDFC, then the second type, which the reply names NEFT. The 23 typed is echoed as
        // Rs 23.00.
        select(banks, 1);
        select(req.findViewById(R.id.SpinnerSelectType), 1);
        type(req, R.id.edtRequestAmount, "23");
        type(req, R.id.edtRemark, "cash sent");
        click(req, R.id.btnPaymentReq);
        String msg = waitForDialog(R.id.txtrechageDialoge);
        assertTrue(msg, msg.matches(
                "Stock request REQ\\d+ for Rs 23.00 \\(NEFT to HDFC Bank - 50100012345678\\) is pending approval"));
    }

    @Test
    public void requestStockNeedsAmountRemarkAndBank() {
        DashboardActivity dash = login();
        click(dash, R.id.imgRequestStock);
        offline(); // so the bank list never loads
        RequestStockActivity req = open(dash, RequestStockActivity.class);
        // Fields are filled one at a time to show the order of the checks: amount, then remark,
        // then bank.
        click(req, R.id.btnPaymentReq);
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
        type(req, R.id.edtRequestAmount, "23");
        click(req, R.id.btnPaymentReq);
        assertEquals("Enter Remark", ShadowToast.getTextOfLatestToast());
        type(req, R.id.edtRemark, "cash sent");
        click(req, R.id.btnPaymentReq);
        // The bank check fails because the list never loaded.
        assertEquals("Select Bank", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fundRequestShowsNoRecordsAndLinksToApproval() {
        FundRequestActivity fr = fromTile(R.id.imgFundRequest, FundRequestActivity.class);
        // An empty list is reported in a dialog.
        assertEquals("No Records Found Here!", waitForDialog(R.id.txtDialoge));
        click(fr, R.id.txtaprove);
        open(fr, FunsAproveActivity.class);
        ShadowToast.reset();
        // Calls the activity's fundaprove directly. With "2" as the first argument the reply names
        // the HDFC account, and 25 comes back as Rs 25.00.
        fr.fundaprove("2", "IMPS", "25", "cash sent");
        String msg = waitForToast();
        assertTrue(msg, msg.matches("Stock request REQ\\d+ for Rs 25.00 \\(IMPS to HDFC Bank - 50100012345678\\) is pending approval"));
    }

    @Test
    public void addedBankIsListedInMyBanks() {
        DashboardActivity dash = login();
        // unique() supplies the account number, so the row search below finds this run's bank and
        // not one added earlier.
        String acno = unique();
        click(dash, R.id.imgAddBank);
        AddBankActivity add = open(dash, AddBankActivity.class);
        fill(add, new int[]{R.id.edtBankName, R.id.edtBankHolder, R.id.edtBankAccount, R.id.edtBankIfsc, R.id.edtBankBrach},
                "Axis Bank", "Sky Telecom", acno, "UTIB0000123", "Howrah");
        click(add, R.id.btnAddbank);
        assertEquals("Bank Axis Bank - " + acno + " added", waitForDialog(R.id.txtrechageDialoge));
        click(dash, R.id.imgMyBanks);
        MyBankActivity my = open(dash, MyBankActivity.class);
        // Waits for rows before searching, since the list fills after the screen opens.
        waitForRows(my, R.id.MyBankRecyclerView);
        // Found by account number. null means the bank is not listed.
        View row = row(my.findViewById(R.id.MyBankRecyclerView), R.id.txtbankaccountno, acno);
        assertNotNull("the added bank is listed", row);
        // Checks the other columns of the same row together in one string.
        assertEquals("Axis Bank Sky Telecom UTIB0000123 Howrah", text(row, R.id.txtbankname) + " "
                + text(row, R.id.txtbankholder) + " " + text(row, R.id.txtbankifsccode) + " " + text(row, R.id.txtbankbranch));
    }

    @Test
    public void addBankAsksForEachEmptyField() {
        AddBankActivity add = fromTile(R.id.imgAddBank, AddBankActivity.class);
        int[] ids = {R.id.edtBankName, R.id.edtBankHolder, R.id.edtBankAccount, R.id.edtBankIfsc, R.id.edtBankBrach};
        String[] toasts = {"Enter Bank Name", "Enter Holder Name", "Enter Account No", "Enter IFSC Code", "Enter Branch Name"};
        for (int i = 0; i < ids.length; i++) {
            // Each tap reports the first empty field. Typing "x" into it lets the next tap move
            // on.
            click(add, R.id.btnAddbank);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(add, ids[i], "x");
        }
    }

    @Test
    public void addUserCreatesRetailerInDownline() throws Exception {
        AddUserActivity add = fromTile(R.id.imgAddUser, AddUserActivity.class);
        Spinner types = add.findViewById(R.id.spiner), logins = add.findViewById(R.id.Loginspiner),
                packages = add.findViewById(R.id.Packagespiner);
        // Waits for the two packages from the server before the other spinners are checked.
        waitFor(() -> packages.getCount() == 2);
        assertEquals("Default Gold", packages.getItemAtPosition(0) + " " + packages.getItemAtPosition(1));
        assertEquals(4, types.getCount());
        assertEquals("Retailer", types.getItemAtPosition(3));
        assertEquals(3, logins.getCount());
        assertEquals("OTP Confirmation", logins.getItemAtPosition(1));
        // Chooses Retailer, OTP Confirmation and the second package, Gold.
        select(types, 3);
        select(logins, 1);
        select(packages, 1);
        String mobile = unique();
        fillUser(add, mobile);
        ShadowToast.reset();
        click(add, R.id.btnAddUser);
        // Group 1 captures the new user's id (R followed by digits), which is used below to find
        // the user on the server.
        Matcher m = Pattern.compile("Retailer (R\\d+) created\\. Password \\d{6}, PIN \\d{4}").matcher(waitForToast());
        assertTrue(ShadowToast.getTextOfLatestToast(), m.matches());
        JsonObject user = downline(m.group(1));
        assertNotNull("the new user is in the downline", user);
        // Mobile and type are checked together in one string.
        assertEquals(mobile + " Retailer", user.get("MOBILE").getAsString() + " " + user.get("TYPE").getAsString());
    }

    @Test
    public void addUserAsksForEachEmptyFieldAndCreatesNothingForUsedMobile() throws Exception {
        AddUserActivity add = fromTile(R.id.imgAddUser, AddUserActivity.class);
        int[] ids = {R.id.edtAddUserName, R.id.edtAddUserMobile, R.id.edtAddUserEmail, R.id.edtAddUserAddress,
                R.id.edtAddUserGST, R.id.edtAddUserAadhar};
        String[] toasts = {"Enter Name", "Enter Mobile No", "Enter Email", "Enter Address", "Enter GST No", "Enter Aadhar No"};
        for (int i = 0; i < ids.length; i++) {
            click(add, R.id.btnAddUser);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // "x" is enough to pass the emptiness check. fillUser overwrites the fields below.
            type(add, ids[i], "x");
        }
        Spinner packages = add.findViewById(R.id.Packagespiner);
        waitFor(() -> packages.getCount() > 0);
        // Downline size before the refused attempt, used to show that no user is added.
        int users = downlineRows().size();
        fillUser(add, "9876500004"); // R1004's mobile
        ShadowToast.reset();
        click(add, R.id.btnAddUser);
        assertEquals("Mobile number 9876500004 is already registered", waitForDialog(R.id.txtDialoge));
        assertEquals("no user created", users, downlineRows().size());
    }

    @Test
    public void addUserAsksForAPackageWhileNoneHasLoaded() {
        DashboardActivity dash = login();
        click(dash, R.id.imgAddUser);
        offline(); // so the package list never loads
        AddUserActivity add = open(dash, AddUserActivity.class);
        fillUser(add, unique());
        // Every text field is filled, so the missing package is the only check left to fail.
        click(add, R.id.btnAddUser);
        assertEquals("Select Package", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userListIconsListEachLevel() {
        UserListActivity ul = fromTile(R.id.imgUserList, UserListActivity.class);
        RecyclerView list = ul.findViewById(R.id.UserListRecyclerView);
        // The CNF list is loaded first, and the test waits for its adapter to appear.
        click(ul, R.id.imgCnfList);
        waitFor(() -> list.getAdapter() != null);
        assertTypes(list, "CNF");
        // The distributor and retailer icons send crossed field names; the server goes by the value.
        Object[][] icons = {{R.id.imgMaster, "M1002", "Master-Distributer"}, {R.id.imgDistributor, "D1003", "Distributer"},
                {R.id.imgRetailer, "R1004", "Retailer"}};
        for (Object[] icon : icons) {
            click(ul, (int) icon[0]);
            // Waits for the expected id, since the rows from the previous icon may still be shown.
            waitFor(() -> row(list, R.id.txtUserListId, (String) icon[1]) != null);
            assertTypes(list, (String) icon[2]);
        }
        // A reload that fails leaves no stale rows on screen.
        waitFor(() -> list.getChildCount() > 0);
        offline();
        click(ul, R.id.imgCnfList);
        // The failed reload must clear the rows.
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void stockTransferMovesBalanceToSearchedUser() throws Exception {
        DashboardActivity dash = login();
        // The sender's own balance before the transfer, held as an exact BigDecimal.
        BigDecimal mine = new BigDecimal(profile().get("RCHBAL").getAsString());
        SelectUserActivity sel = selectUser(dash);
        RecyclerView list = sel.findViewById(R.id.SelcetUserRecyclerView);
        assertNotNull(row(list, R.id.txtUserListId, "M1002"));
        // A mixed-case query. The loop below checks that id plus name, lowercased, contains it.
        type(sel, R.id.edtSearchUserName, "RAVI mob");
        // M1002 dropping out shows that the filter has applied.
        waitFor(() -> row(list, R.id.txtUserListId, "M1002") == null);
        for (View r : rows(list)) {
            assertTrue((text(r, R.id.txtUserListId) + text(r, R.id.txtUserListName)).toLowerCase().contains("ravi mob"));
        }
        View ravi = row(list, R.id.txtUserListId, "R1004");
        assertNotNull("the search keeps R1004", ravi);
        // R1004's balance as listed, before the transfer.
        BigDecimal theirs = new BigDecimal(text(ravi, R.id.txtRechargeBal));
        // Tapping the row opens the transfer screen carrying that user's id.
        ravi.performClick();
        StockTransferActivity st = open(sel, StockTransferActivity.class);
        assertEquals("R1004", text(st, R.id.txtStockTrnasferUserId));
        type(st, R.id.edtStockTrnasferAmount, "11");
        type(st, R.id.edtStockTrnasferPin, PIN);
        click(st, R.id.btnStockTransfer);
        String msg = waitForDialog(R.id.txtrechageDialoge);
        assertTrue(msg, msg.startsWith("Rs 11.00 transferred to Ravi Mobile Shop (R1004)"));
        // BigDecimal.equals also compares scale, so the balance strings must keep the same number
        // of decimals. For example, "500.00" minus 11 gives 489.00, which equals "489.00" but not
        // "489".
        assertEquals(mine.subtract(new BigDecimal("11")), new BigDecimal(profile().get("RCHBAL").getAsString()));
        assertEquals(theirs.add(new BigDecimal("11")), new BigDecimal(downline("R1004").get("RCHBAL").getAsString()));
    }

    @Test
    public void stockTransferRefusesEmptyFieldsWrongPinAndExcess() throws Exception {
        DashboardActivity dash = login();
        String before = profile().get("RCHBAL").getAsString();
        SelectUserActivity sel = selectUser(dash);
        // D1003 is picked straight from the unfiltered list.
        row(sel.findViewById(R.id.SelcetUserRecyclerView), R.id.txtUserListId, "D1003").performClick();
        StockTransferActivity st = open(sel, StockTransferActivity.class);
        click(st, R.id.btnStockTransfer);
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
        type(st, R.id.edtStockTrnasferAmount, "12");
        click(st, R.id.btnStockTransfer);
        assertEquals("Enter Pin", ShadowToast.getTextOfLatestToast());
        type(st, R.id.edtStockTrnasferPin, "9999");
        click(st, R.id.btnStockTransfer);
        assertEquals("Invalid PIN", waitForDialog(R.id.txtDialoge));
        // Closes the error dialog with its cancel image so the screen takes input again.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgcancle).performClick();
        // The huge amount, together with the right PIN, gets past the PIN check to the balance
        // check.
        type(st, R.id.edtStockTrnasferAmount, "99999999");
        type(st, R.id.edtStockTrnasferPin, PIN);
        click(st, R.id.btnStockTransfer);
        // The message quotes the balance read before, which must still hold afterwards.
        assertEquals("Insufficient balance: Rs " + before + " available", waitForDialog(R.id.txtDialoge));
        assertEquals(before, profile().get("RCHBAL").getAsString());
    }

    // ---- helpers ----

    private SelectUserActivity selectUser(DashboardActivity dash) {
        // The stock-transfer tile leads to the user picker, and the method waits for the picker's
        // rows.
        click(dash, R.id.imgStockTransfer);
        SelectUserActivity sel = open(dash, SelectUserActivity.class);
        waitForRows(sel, R.id.SelcetUserRecyclerView);
        return sel;
    }

    private static void fillUser(Activity add, String mobile) {
        // Only the mobile varies between callers. The other values are fixed.
        fill(add, new int[]{R.id.edtAddUserName, R.id.edtAddUserMobile, R.id.edtAddUserEmail, R.id.edtAddUserAddress,
                R.id.edtAddUserGST, R.id.edtAddUserAadhar}, "Test Shop", mobile, "shop@example.com", "Howrah",
                "19ABCDE1234F1Z5", "123412341234");
    }

    private static void select(Spinner spinner, int position) {
        // idle() lets any work posted by the selection, such as the item-selected listener, run
        // before the test goes on.
        spinner.setSelection(position);
        idle();
    }

    /** Every row of the list, bound through the app's adapter. */
    private static List<View> rows(RecyclerView list) {
        // Counts from the adapter, not from the attached children. A null adapter gives an empty
        // list.
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) out.add(row(list, i));
        return out;
    }

    private static View row(RecyclerView list, int id, String value) {
        // Returns the first row whose text in the given view equals value, or null. Callers use
        // null to test for absence.
        for (View r : rows(list)) if (text(r, id).equals(value)) return r;
        return null;
    }

    private static void assertTypes(RecyclerView list, String type) {
        // The row id is the assertion message, so a failure names the row.
        for (View r : rows(list)) assertEquals(text(r, R.id.txtUserListId), type, text(r, R.id.txtUserListType));
    }

    /** The logged-in user's whole downline as the server now holds it (the select-user call). */
    private static List<JsonObject> downlineRows() throws Exception {
        List<JsonObject> out = new ArrayList<>();
        // The reply's user list sits at server[0].DATA.
        for (JsonElement e : GetRetrofitClient.getCLient().selectUser(key()).execute().body()
                .getAsJsonArray("server").get(0).getAsJsonObject().getAsJsonArray("DATA")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject downline(String id) throws Exception {
        // A linear search by ID. Returns null if the server holds no such user.
        for (JsonObject u : downlineRows()) if (u.get("ID").getAsString().equals(id)) return u;
        return null;
    }
}
