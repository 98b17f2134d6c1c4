/*
 * Drives each recharge and bill-payment screen reachable from the dashboard tiles, against the
 * server the tests log in to. Each test opens a form through a tile and an operator card, fills
 * it, confirms in the popup and compares the reply text. It then checks the wallet balance read
 * from the profile, which must drop by the amount less the operator's commission. The plan, offer,
 * info and toll-free links are followed to the screens they open, and the picked values are
 * checked back on the form. The shared helpers are refusal, balance, texts and pay; every test
 * starts from the dashboard that logIn stores in dash.
 */
package com.demo.banarjeerecharge.skyking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.banarjeerecharge.skyking.Activity.BrowsePlanActivity;
import com.demo.banarjeerecharge.skyking.Activity.CheckOfferActivity;
import com.demo.banarjeerecharge.skyking.Activity.DTHBrowsePlanActivity;
import com.demo.banarjeerecharge.skyking.Activity.DTHRofferActivity;
import com.demo.banarjeerecharge.skyking.Activity.DTHTollfreeActivity;
import com.demo.banarjeerecharge.skyking.Activity.DTH_RechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.DashboardActivity;
import com.demo.banarjeerecharge.skyking.Activity.ElectrincityRechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.FasTagRechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.GasOrderActivity;
import com.demo.banarjeerecharge.skyking.Activity.InsuranceApplyActivity;
import com.demo.banarjeerecharge.skyking.Activity.PostpaidRechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.PrepaidRechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.SearchRechargeActivity;
import com.demo.banarjeerecharge.skyking.Activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 5-14: prepaid, plans, offers, DTH, toll-free and the bill payments, from the dashboard tiles. */
public class RechargeTest extends UiTestBase {
    /**
     * Dashboard opened by logIn before each test; every form is reached from its tiles.
     */
    DashboardActivity dash;

    @Before
    public void logIn() {
        // Runs before each test, so every test starts logged in with its own dashboard.
        dash = login();
    }

    @Test
    public void prepaidRechargeDebitsBalanceAndIsInReports() throws Exception {
        // Index 0 is the first operator card under the Prepaid tile, which this screen names as
        // Airtel.
        PrepaidRechargeActivity form = form(dash, R.id.imgPrepaid, 0, PrepaidRechargeActivity.class);
        assertEquals("Airtel", text(form, R.id.txtSimName));
        Spinner circles = form.findViewById(R.id.Spinner);
        // The circle list fills in after a load, so the count is read only once an adapter is
        // attached.
        waitFor(() -> circles.getAdapter() != null);
        assertEquals(5, circles.getAdapter().getCount());
        assertEquals("Kolkata", circles.getAdapter().getItem(1));
        // unique() supplies a fresh number, so the search below finds this test's recharge and no
        // earlier one.
        String number = unique();
        // The balance is read just before the recharge, so the expected drop is measured from this
        // exact point.
        BigDecimal before = balance();
        String msg = recharge(form, R.id.recharge, new int[]{R.id.phonenumber, R.id.amountdata, R.id.pindata}, number, "20", PIN);
        assertTrue(msg, msg.startsWith("Recharge of Rs 20.00 for Airtel " + number + " successful"));
        // Airtel pays 2.5 % commission: 20.00 out, 0.50 back.
        assertEquals(before.subtract(new BigDecimal("19.50")), balance());
        // The transaction id is taken from the reply text so it can be matched against the search
        // row. \w+ stops at the first non-word character after "TxnId ".
        Matcher txn = Pattern.compile("TxnId (\\w+)").matcher(msg);
        assertTrue(txn.find());
        click(dash, R.id.imgSearchRecharge);
        SearchRechargeActivity search = open(dash, SearchRechargeActivity.class);
        type(search, R.id.edtSearch, number);
        click(search, R.id.btnSearch);
        waitForRows(search, R.id.searchRecyclerView);
        // Row 0 is enough because the searched number was only used by this test.
        View row = row(search.findViewById(R.id.searchRecyclerView), 0);
        assertEquals(txn.group(1), text(row, R.id.txtTxnId));
        assertEquals("20.00", text(row, R.id.txtsearchAmount));
        assertEquals("SUCCESS", text(row, R.id.txtsearchSuccess));
    }

    @Test
    public void browsePlanTabsAndPickedPlanFillsAmount() {
        PrepaidRechargeActivity form = form(dash, R.id.imgPrepaid, 0, PrepaidRechargeActivity.class);
        Spinner circles = form.findViewById(R.id.Spinner);
        waitFor(() -> circles.getAdapter() != null);
        // Item 1 is Kolkata, as the previous test asserts. idle() then lets the selection listener
        // run before the plans are requested.
        circles.setSelection(1);
        idle();
        String number = unique();
        type(form, R.id.phonenumber, number);
        click(form, R.id.txtBrowsePlan);
        BrowsePlanActivity plans = open(form, BrowsePlanActivity.class);
        waitForRows(plans, R.id.RecyclerViewBroweplan);
        // The first tab to load shows two plans, at 10 and 100.
        assertEquals(List.of("10", "100"), texts(plans, R.id.RecyclerViewBroweplan, R.id.txtprepaidbrowseRupee));
        // Each pair is a tab view id and the number of plans that tab should list, for example 1
        // for talktime and 0 for 2G.
        int[][] tabs = {{R.id.txtTalktim, 1}, {R.id.txt2G, 0}, {R.id.txtRomaing, 1}, {R.id.txt3G4G, 3}};
        for (int[] tab : tabs) {
            RecyclerView list = plans.findViewById(R.id.RecyclerViewBroweplan);
            // Each tab click puts a new adapter on the same RecyclerView. Holding the old one lets
            // the wait below tell that the new list has arrived, even when its row count is
            // unchanged.
            Object old = list.getAdapter();
            click(plans, tab[0]);
            waitFor(() -> list.getAdapter() != old);
            assertEquals(tab[1], list.getAdapter().getItemCount());
        }
        // The Kolkata-only plan shows among the 3G/4G ones.
        assertEquals(List.of("19", "299", "349"), texts(plans, R.id.RecyclerViewBroweplan, R.id.txtprepaidbrowseRupee));
        // Tapping the first plan (19) goes back to the recharge form, which receives the amount
        // and the number typed before.
        row(plans.findViewById(R.id.RecyclerViewBroweplan), 0).findViewById(R.id.LinearPrepaidbrowse).performClick();
        PrepaidRechargeActivity filled = open(plans, PrepaidRechargeActivity.class);
        assertEquals("19", text(filled, R.id.amountdata));
        assertEquals(number, text(filled, R.id.phonenumber));
    }

    @Test
    public void checkOfferPickFillsAmount() {
        PrepaidRechargeActivity form = form(dash, R.id.imgPrepaid, 0, PrepaidRechargeActivity.class);
        String number = unique();
        type(form, R.id.phonenumber, number);
        click(form, R.id.txtCheckOffer);
        CheckOfferActivity offers = open(form, CheckOfferActivity.class);
        // The offers list has two rows, 179 and 49, in that order. Row 1 below is therefore the 49
        // offer.
        assertEquals(List.of("179", "49"), texts(offers, R.id.RecyclerViewRoffer, R.id.txtRupee));
        row(offers.findViewById(R.id.RecyclerViewRoffer), 1).findViewById(R.id.LinearRffer).performClick();
        PrepaidRechargeActivity filled = open(offers, PrepaidRechargeActivity.class);
        assertEquals("49", text(filled, R.id.amountdata));
        assertEquals(number, text(filled, R.id.phonenumber));
        // The reopened form carries the operator extra "1" as a string. The assertion guards that
        // it is still passed on after a pick.
        assertEquals("1", filled.getIntent().getStringExtra("operator"));
    }

    @Test
    public void operatorWithoutOffersShowsServerMessage() {
        // Index 3 picks the fourth operator card, which this screen names as BSNL.
        PrepaidRechargeActivity form = form(dash, R.id.imgPrepaid, 3, PrepaidRechargeActivity.class);
        assertEquals("BSNL", text(form, R.id.txtSimName));
        String number = unique();
        type(form, R.id.phonenumber, number);
        // The toast is cleared so waitForToast returns the server's no-offer message and not an
        // earlier toast.
        ShadowToast.reset();
        click(form, R.id.txtCheckOffer);
        CheckOfferActivity offers = open(form, CheckOfferActivity.class);
        assertEquals("No offers for " + number + " on BSNL", waitForToast());
        // The offer list never gets an adapter when the server sends only a message.
        assertNull(((RecyclerView) offers.findViewById(R.id.RecyclerViewRoffer)).getAdapter());
    }

    @Test
    public void dthPlansOffersInfoAndRecharge() throws Exception {
        DTH_RechargeActivity form = form(dash, R.id.imgDTH, 0, DTH_RechargeActivity.class);
        assertEquals("Tata Play", text(form, R.id.txtDisName));
        click(form, R.id.txtdthbroswplan);
        DTHBrowsePlanActivity plans = open(form, DTHBrowsePlanActivity.class);
        assertEquals(List.of("249", "399"), texts(plans, R.id.DTHBrowsePlanRecyclerView, R.id.txtdthbrwseplanrupee));
        // Row 1 is the 399 plan. Picking it reopens the DTH form, so form is reassigned each time
        // a form comes back.
        row(plans.findViewById(R.id.DTHBrowsePlanRecyclerView), 1).findViewById(R.id.Lieardthbroseplan).performClick();
        form = open(plans, DTH_RechargeActivity.class);
        assertEquals("399", text(form, R.id.edtDthAmount));
        String id = unique();
        // The offer and info links need the customer id, so it is typed before they are used.
        type(form, R.id.edtDthNumber, id);
        click(form, R.id.txtdthRoffer);
        DTHRofferActivity offers = open(form, DTHRofferActivity.class);
        assertEquals(List.of("449"), texts(offers, R.id.DTHRofferRecyclerView, R.id.txtRupee));
        // The single offer, 449, is picked. The reopened form keeps the id typed earlier and takes
        // the new amount.
        row(offers.findViewById(R.id.DTHRofferRecyclerView), 0).findViewById(R.id.LinearRffer).performClick();
        form = open(offers, DTH_RechargeActivity.class);
        assertEquals("449", text(form, R.id.edtDthAmount));
        assertEquals(id, text(form, R.id.edtDthNumber));
        click(form, R.id.txtDThinfo);
        WebView page = open(form, WebViewActivity.class).findViewById(R.id.Webview);
        // The info page URL carries the typed customer id and the operator code used for this DTH
        // operator.
        assertEquals("https://app.example/webandr/dth-info?num=" + id + "&opr=11", shadowOf(page).getLastLoadedUrl());
        BigDecimal before = balance();
        // The customer id is still in its field from before, so only amount and PIN are filled.
        // The assertion that follows proves 30 replaced the 449 that was in the amount field.
        String msg = recharge(form, R.id.btnDthRecharge, new int[]{R.id.edtDthAmount, R.id.edtDthPassword}, "30", PIN);
        assertTrue(msg, msg.startsWith("Recharge of Rs 30.00 for Tata Play " + id + " successful"));
        // Tata Play pays 3 %: 30.00 out, 0.90 back.
        assertEquals(before.subtract(new BigDecimal("29.10")), balance());
    }

    @Test
    public void tollFreeCardOpensDialer() {
        // The toll-free tile opens its list directly, with no operator card to pick.
        click(dash, R.id.imgDthTollfree);
        DTHTollfreeActivity toll = open(dash, DTHTollfreeActivity.class);
        assertEquals(List.of("Tata Play", "Airtel Digital TV", "Dish TV"), texts(toll, R.id.TollFree, R.id.txttollfreeName));
        // Tapping the first card, Tata Play, starts a dial intent and does not place a call.
        row(toll.findViewById(R.id.TollFree), 0).findViewById(R.id.CardTollFree).performClick();
        Intent dial = shadowOf(toll).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18002086633", dial.getDataString());
    }

    @Test
    public void postpaidBillPaid() throws Exception {
        // Postpaid uses three fields, so pay fills number, amount and PIN. The 0.20 commission is
        // 1 % of 20.00.
        pay(R.id.imgPostpaid, PostpaidRechargeActivity.class, R.id.btnPostpaidRechargel, "Recharge of Rs 20.00 for Airtel Postpaid ",
                "0.20", R.id.PostpaidNumber, R.id.PostpaidAmount, R.id.PostpaidPassword);
    }

    @Test
    public void electricityBillCheckedAndPaid() throws Exception {
        // Four fields: number, customer id, amount and PIN. The 0.06 commission is 0.3 % of 20.00.
        ElectrincityRechargeActivity form = pay(R.id.imgElectricity, ElectrincityRechargeActivity.class, R.id.btnElectricityPay,
                "Payment of Rs 20.00 for CESC Kolkata ", "0.06", R.id.edtElectricityMobileno, R.id.edtElectricityCutomerId,
                R.id.edtElectricityAmount, R.id.edtEletricityPin);
        // The customer id is read back from the form that pay filled, and the bill link below puts
        // it into the info URL.
        String customer = text(form, R.id.edtElectricityCutomerId);
        click(form, R.id.txtElectricitybill);
        WebView page = open(form, WebViewActivity.class).findViewById(R.id.Webview);
        assertEquals("https://topup-portal.example/webandr/electricity-info?billid=" + customer + "&opr=31",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void gasBookingPaid() throws Exception {
        // The 0.10 commission is 0.5 % of the 20.00 paid.
        pay(R.id.imgGas, GasOrderActivity.class, R.id.btnGasrecharge, "Payment of Rs 20.00 for Indane Gas ", "0.10",
                R.id.edtGasMobileNo, R.id.edtBookingNo, R.id.edtGasAmount, R.id.edtGasPassword);
    }

    @Test
    public void fasTagRechargePaid() throws Exception {
        // The 0.04 commission is 0.2 % of the 20.00 paid.
        pay(R.id.imgFasTag, FasTagRechargeActivity.class, R.id.btnFastagPay, "Payment of Rs 20.00 for ICICI Bank FASTag ", "0.04",
                R.id.edtFattegMobileNo, R.id.edtFastagVechileNo, R.id.edtFastagAmount, R.id.edtFastagPassword);
    }

    @Test
    public void insurancePremiumPaid() throws Exception {
        // The 0.10 commission is 0.5 % of the 20.00 paid.
        pay(R.id.imgInsurance, InsuranceApplyActivity.class, R.id.btnInsurance, "Payment of Rs 20.00 for LIC ", "0.10",
                R.id.edtInsuranceMobileNo, R.id.edtInsuranceID, R.id.edtInsuranceAmount, R.id.edtInsurancePin);
    }

    @Test
    public void wrongPinOrAmountOverBalanceShowsTheRefusalAndDebitsNothing() throws Exception {
        // One balance is taken before all three refusals, and it must be unchanged at the end.
        BigDecimal before = balance();
        DTH_RechargeActivity form = form(dash, R.id.imgDTH, 0, DTH_RechargeActivity.class);
        int[] dth = {R.id.edtDthNumber, R.id.edtDthAmount, R.id.edtDthPassword};
        // The PIN 9999 is refused before any debit, and the refusal dialog text is returned.
        assertEquals("Invalid PIN", refusal(form, R.id.btnDthRecharge, dth, unique(), "10", "9999"));
        // Asking for 1 more than the whole balance is refused, and the reply quotes the balance in
        // plain notation. For example, a balance of 250.50 gives an amount of 251.50 and the text
        // "Rs 250.50 available".
        assertEquals("Insufficient balance: Rs " + before.toPlainString() + " available", refusal(form,
                R.id.btnDthRecharge, dth, unique(), before.add(BigDecimal.ONE).toPlainString(), PIN));
        InsuranceApplyActivity insurance = form(dash, R.id.imgInsurance, 0, InsuranceApplyActivity.class);
        // Insurance has four fields, so a customer id "C1" is passed between the number and the
        // amount.
        assertEquals("Invalid PIN", refusal(insurance, R.id.btnInsurance, new int[]{R.id.edtInsuranceMobileNo,
                R.id.edtInsuranceID, R.id.edtInsuranceAmount, R.id.edtInsurancePin}, unique(), "C1", "10", "9999"));
        assertEquals(before, balance());
    }

    @Test
    public void gridRoutesEachCategoryAndFormsRefuseEmptyFields() {
        // Messages for each empty field of a three-field form, in the order the form checks them.
        String[] three = {"Enter Number", "Enter Amount", "Enter Pin"};
        // Messages for a four-field form, which also checks the customer id.
        String[] four = {"Enter Number", "Enter Customer ID", "Enter Amount", "Enter Pin"};
        // Each row holds a tile id, the screen class, the pay button id, its ordered messages and
        // its field ids in that same order.
        Object[][] screens = {
                {R.id.imgPrepaid, PrepaidRechargeActivity.class, R.id.recharge, three,
                        new int[]{R.id.phonenumber, R.id.amountdata, R.id.pindata}},
                {R.id.imgDTH, DTH_RechargeActivity.class, R.id.btnDthRecharge, three,
                        new int[]{R.id.edtDthNumber, R.id.edtDthAmount, R.id.edtDthPassword}},
                {R.id.imgPostpaid, PostpaidRechargeActivity.class, R.id.btnPostpaidRechargel, three,
                        new int[]{R.id.PostpaidNumber, R.id.PostpaidAmount, R.id.PostpaidPassword}},
                {R.id.imgElectricity, ElectrincityRechargeActivity.class, R.id.btnElectricityPay, four,
                        new int[]{R.id.edtElectricityMobileno, R.id.edtElectricityCutomerId, R.id.edtElectricityAmount, R.id.edtEletricityPin}},
                {R.id.imgGas, GasOrderActivity.class, R.id.btnGasrecharge, four,
                        new int[]{R.id.edtGasMobileNo, R.id.edtBookingNo, R.id.edtGasAmount, R.id.edtGasPassword}},
                {R.id.imgFasTag, FasTagRechargeActivity.class, R.id.btnFastagPay, four,
                        new int[]{R.id.edtFattegMobileNo, R.id.edtFastagVechileNo, R.id.edtFastagAmount, R.id.edtFastagPassword}},
                {R.id.imgInsurance, InsuranceApplyActivity.class, R.id.btnInsurance, four,
                        new int[]{R.id.edtInsuranceMobileNo, R.id.edtInsuranceID, R.id.edtInsuranceAmount, R.id.edtInsurancePin}}};
        // Links that need the number first, with their toasts.
        Object[][] links = {{R.id.txtBrowsePlan, "Enter Mobile No"}, {R.id.txtCheckOffer, "Enter mobile no"},
                {R.id.txtdthRoffer, "Enter Customer Id"}, {R.id.txtDThinfo, "Enter Customer Id"},
                {R.id.txtElectricitybill, "Enter Mobile No"}};
        // Each screen is opened from its tile through the first operator card and tested with
        // every field still blank.
        for (Object[] s : screens) {
            Activity form = form(dash, (int) s[0], 0, (Class<? extends Activity>) s[1]);
            for (Object[] link : links) {
                // Only links that exist on this screen are tapped. Their toasts appear because the
                // number field is still empty at this point.
                if (form.findViewById((int) link[0]) == null) continue;
                click(form, (int) link[0]);
                assertEquals(link[1], ShadowToast.getTextOfLatestToast());
            }
            String[] toasts = (String[]) s[3];
            int[] ids = (int[]) s[4];
            // Each press reports the first empty field. Typing "12" into that field makes the next
            // press report the following one; with three fields the messages are Number, then
            // Amount, then Pin.
            for (int i = 0; i < ids.length; i++) {
                click(form, (int) s[2]);
                assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
                type(form, ids[i], "12");
            }
            // Once every field is filled, the press must show no toast at all, so the toast log is
            // cleared first.
            ShadowToast.reset();
            click(form, (int) s[2]);
            assertNull(ShadowToast.getTextOfLatestToast());
            Dialog popup = ShadowDialog.getLatestDialog();
            // The confirmation popup shows the amount typed, "12".
            assertEquals("12", ((TextView) popup.findViewById(R.id.dialogerupee)).getText().toString());
            // Cancel closes the popup without paying, so the loop pays for nothing.
            popup.findViewById(R.id.dialogecancle).performClick();
            assertFalse(popup.isShowing());
        }
    }

    /** Fills a form, confirms in the popup and returns the text of the refusal dialog, closing it. */
    private static String refusal(Activity form, int button, int[] ids, String... values) {
        // The values are matched to ids by position, so both must be given in the same order.
        fill(form, ids, values);
        click(form, button);
        // The first dialog is the confirmation popup. Its continue button sends the request.
        waitForDialog(R.id.dialogecontinue);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogecontinue).performClick();
        // The second dialog carries the server's refusal, and its text is the result.
        String text = waitForDialog(R.id.txtDialoge);
        // It is dismissed so it does not stay open over the form for the next refusal.
        ShadowDialog.getLatestDialog().dismiss();
        return text;
    }

    private static BigDecimal balance() throws Exception {
        // The wallet balance is the RCHBAL field of the profile, parsed exactly. Comparisons with
        // equals then depend on scale, so 19.50 and 19.5 differ.
        return new BigDecimal(profile().get("RCHBAL").getAsString());
    }

    private static List<String> texts(Activity a, int listId, int textId) {
        List<String> out = new ArrayList<>();
        // Waits until the list has rows, then reads one text view from each row in order.
        int n = waitForRows(a, listId);
        for (int i = 0; i < n; i++) out.add(text(row(a.findViewById(listId), i), textId));
        return out;
    }

    /** Pays 20.00 from the first operator of a tile's grid and checks the reply and the balance (less the commission). */
    private <T extends Activity> T pay(int tile, Class<T> type, int button, String reply, String comm, int... ids) throws Exception {
        // Uses the first operator card, index 0, of the tile's grid.
        T form = form(dash, tile, 0, type);
        // The customer id is "C" plus the number, so it differs from the number yet is still
        // unique.
        String number = unique(), customer = "C" + number;
        // Three ids mean number, amount and PIN. Four ids add the customer id after the number.
        String[] values = ids.length == 3 ? new String[]{number, "20", PIN} : new String[]{number, customer, "20", PIN};
        BigDecimal before = balance();
        String msg = recharge(form, button, ids, values);
        // values[ids.length - 3] is values[0], the number, for three fields, and values[1], the
        // customer id, for four. The reply therefore names the customer id on bill forms.
        assertTrue(msg, msg.startsWith(reply + values[ids.length - 3] + " successful"));
        // Expected balance is before minus 20 plus commission. For example, 100.00 with 0.06
        // commission gives 80.06.
        assertEquals(before.subtract(new BigDecimal("20")).add(new BigDecimal(comm)), balance());
        return form;
    }
}
