/*
 * Robolectric tests that drive the account screens from the login screen or the dashboard:
 * sign-up, forgot password, logout, change password, change PIN, reset PIN and profile. Each test
 * reads the outcome from a toast, the text of a dialog or the next started intent. profile()
 * supplies the server's values for comparing on-screen names and balances. Tests that alter the
 * shared password or PIN set it back within the test and again in a finally block through
 * GetRetrofitClient. The helpers chain: emptyToasts leaves every field filled, so a following
 * answer with an empty field array taps again with those leftovers.
 */
package com.demo.banarjeerecharge.skyking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.demo.banarjeerecharge.skyking.Activity.*;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 2-4 and 31-34: sign up, forgot password, dashboard, change password/PIN, reset PIN, profile. */
public class AccountTest extends UiTestBase {
    /**
     * Field ids in the order the sign-up form is filled and checked. fill, emptyToasts and answer
     * pair them with the values passed, index by index, so the value lists in the tests follow
     * this order.
     */
    static final int[] SIGNUP = {R.id.AutoCompleteTextView, R.id.editName, R.id.editPhone, R.id.editEmail,
            R.id.editAddress, R.id.editGstno, R.id.editAdhaarNo};
    /**
     * Current, new and confirm fields of the change-password screen, matched by position with the
     * three values given to answer.
     */
    static final int[] PASS = {R.id.edtCurrentPass, R.id.edtNewPass, R.id.edtConfirmPass};
    /**
     * The same three-field order for the change-PIN screen.
     */
    static final int[] PINS = {R.id.edtCurrentPin, R.id.edtChangenewPin, R.id.edtConfirmPin};

    @Test
    public void signUpRegistersOnceThenRefusesTheSameMobile() {
        SignupActivity signup = signupScreen();
        // unique() provides the mobile so that a rerun does not collide with a number registered
        // before.
        String mobile = unique();
        fill(signup, SIGNUP, "Retailer", "Asha Store", mobile, "asha@example.com", "Howrah", "19ABCDE1234F1Z5", "123412341234");
        // Clears recorded toasts so that waitForToast reads the one this tap raises, not an
        // earlier one.
        ShadowToast.reset();
        click(signup, R.id.btnSubmit);
        String msg = waitForToast();
        assertTrue(msg, msg.matches("Registration received: Retailer R\\d+ is pending approval"));
        // No fields are passed, so this second tap resubmits the same filled form, and the server
        // now refuses the mobile.
        assertEquals("Mobile number " + mobile + " is already registered",
                answer(signup, R.id.btnSubmit, R.id.txtDialoge, new int[0]));
    }

    @Test
    public void signUpAsksForEachFieldInOrderAndRejectsABadMobile() {
        SignupActivity signup = signupScreen();
        // The form is cleared, then each tap names the first empty field before that field is
        // filled. "Distributer" goes into the user-type field only after the first toast.
        assertEquals(List.of("Select User Type", "Enter Name", "Enter Mobile No", "Enter Email", "Enter Address",
                        "Enter GST No", "Enter Aadhar No"), emptyToasts(signup, R.id.btnSubmit, SIGNUP,
                "Distributer", "Asha Store", "12345", "asha@example.com", "Howrah", "19ABCDE1234F1Z5", "123412341234"));
        // The fields still hold what emptyToasts typed, including the five-digit "12345", so this
        // tap reaches the mobile-length check.
        assertEquals("Enter a valid 10-digit mobile number", answer(signup, R.id.btnSubmit, R.id.txtDialoge, new int[0]));
    }

    @Test
    public void forgotPasswordToastsTheReplyOverTheLoginScreen() {
        PasswordActivity screen = passwordScreen();
        type(screen, R.id.edtFogetpass, "9876543210");
        ShadowToast.reset();
        click(screen, R.id.btnPassSubmit);
        // Waits for the screen to start another activity. peek leaves the intent in place for the
        // next line, which consumes it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The toast is read after the switch to the login screen.
        assertEquals("Password reset request recorded for user C1001; our team will contact 9876543210", waitForToast());
    }

    @Test
    public void forgotPasswordAsksForMobileAndReportsAnUnknownOne() {
        PasswordActivity screen = passwordScreen();
        // With one field, emptyToasts taps once while it is empty and then types the unregistered
        // number into it.
        assertEquals(List.of("Enter Mobile No"), emptyToasts(screen, R.id.btnPassSubmit, new int[]{R.id.edtFogetpass}, "5550000001"));
        // The empty-field tap must start no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // This tap sends the number that emptyToasts typed.
        assertEquals("Mobile number 5550000001 is not registered", answer(screen, R.id.btnPassSubmit, R.id.txtDialoge, new int[0]));
    }

    @Test
    public void dashboardShowsBalancesAndLogoutClearsTheUser() throws Exception {
        DashboardActivity dashboard = login();
        JsonObject p = profile();
        // Waits until the profile name from the server is on screen, so the balance checks below
        // see loaded values.
        waitFor(() -> text(dashboard, R.id.txtUsername).equals(p.get("NAME").getAsString()));
        assertEquals("Sky Telecom", text(dashboard, R.id.txtUsername));
        assertEquals(p.get("RCHBAL").getAsString(), text(dashboard, R.id.txtMainbal));
        assertEquals(p.get("DMRBAL").getAsString(), text(dashboard, R.id.txtDMRbal));
        click(dashboard, R.id.cardLogout);
        // Logout must clear the stored login state and close the dashboard.
        assertFalse(SharePreMAnager.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
        assertTrue(dashboard.isFinishing());
        open(dashboard, MainActivity.class);
    }

    @Test
    public void everyDashboardTileOpensItsScreen() {
        DashboardActivity dashboard = login();
        // Each row holds the tile id, the expected activity and, for the bill tiles, the expected
        // "category" extra. Two-element rows expect no such extra.
        Object[][] tiles = {
                {R.id.imgPrepaid, PrepaidActivity.class, "Prepaid"}, {R.id.imgDTH, PrepaidActivity.class, "DTH"},
                {R.id.imgPostpaid, PrepaidActivity.class, "Postpaid"},
                {R.id.imgElectricity, PrepaidActivity.class, "Electricity"}, {R.id.imgGas, PrepaidActivity.class, "Gas"},
                {R.id.imgFasTag, PrepaidActivity.class, "FasTag"}, {R.id.imgInsurance, PrepaidActivity.class, "Insurance"},
                {R.id.imgDthTollfree, DTHTollfreeActivity.class}, {R.id.imgAddFund, AddFundActivity.class},
                {R.id.imgFundRequest, FundRequestActivity.class}, {R.id.imgRequestStock, RequestStockActivity.class},
                {R.id.imgAddBank, AddBankActivity.class}, {R.id.imgMyBanks, MyBankActivity.class},
                {R.id.imgAddUser, AddUserActivity.class}, {R.id.imgUserList, UserListActivity.class},
                {R.id.imgStockTransfer, SelectUserActivity.class}, {R.id.imgTodayReport, TodayReportsActivity.class},
                {R.id.imgRechargeRepots, RechargeReportsActivity.class}, {R.id.imgLedgerReport, LedgerActivity.class},
                {R.id.imgDailyIncome, DailyIncomeActivity.class}, {R.id.imgMyCommission, MyCummissionActivity.class},
                {R.id.imgSearchRecharge, SearchRechargeActivity.class}, {R.id.imgStockReports, StockReportsActivity.class},
                {R.id.imgMyProfile, ProfileActivity.class}, {R.id.imgChangePass, ChangePassActivity.class},
                {R.id.imgChangePin, ChangePinActivity.class}, {R.id.imgResetPin, ResetPinActivity.class},
                {R.id.imgSendQuery, CamplainActivity.class}};
        for (Object[] tile : tiles) {
            click(dashboard, (Integer) tile[0]);
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // of its own tap. For example, imgDTH gives PrepaidActivity with "DTH", and imgAddFund
            // gives AddFundActivity with a null category.
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
            assertEquals(tile.length > 2 ? tile[2] : null, started.getStringExtra("category"));
        }
    }

    @Test
    public void changePasswordThenChangeItBack() throws Exception {
        ChangePassActivity screen = fromTile(R.id.imgChangePass, ChangePassActivity.class);
        try {
            // Sets the password to new@456 and then back to PASSWORD, both through the screen.
            assertEquals("Password changed successfully",
                    answer(screen, R.id.btnChangePass, R.id.txtrechageDialoge, PASS, PASSWORD, "new@456", "new@456"));
            assertEquals("Password changed successfully",
                    answer(screen, R.id.btnChangePass, R.id.txtrechageDialoge, PASS, "new@456", PASSWORD, PASSWORD));
        } finally {
            // Restores the password if an assertion failed after the first change. Once the second
            // step has run, "new@456" is no longer current, and changePasswordErrors shows that a
            // wrong current password is refused.
            GetRetrofitClient.getCLient().ChangePass(key(), "new@456", PASSWORD, PASSWORD).execute();
        }
    }

    @Test
    public void changePasswordErrors() {
        ChangePassActivity screen = fromTile(R.id.imgChangePass, ChangePassActivity.class);
        // emptyToasts leaves "wrong" in the current-password field, and the next tap sends it.
        assertEquals(List.of("Enter Current Pin", "Enter New Pin", "Enter Confirm Pin"),
                emptyToasts(screen, R.id.btnChangePass, PASS, "wrong", "new@456", "new@456"));
        assertEquals("Current password is wrong", answer(screen, R.id.btnChangePass, R.id.txtDialoge, new int[0]));
        assertEquals("New and confirm password do not match",
                answer(screen, R.id.btnChangePass, R.id.txtDialoge, PASS, PASSWORD, "new@456", "new@789"));
        // The fields still hold PASSWORD, new@456 and new@789 from the line before. With the
        // server down, the tap yields the failure toast instead of a dialog.
        assertEquals("Request failed, please try again", offlineToast(screen, R.id.btnChangePass));
    }

    @Test
    public void changePinThenChangeItBack() throws Exception {
        ChangePinActivity screen = fromTile(R.id.imgChangePin, ChangePinActivity.class);
        try {
            assertEquals("PIN changed successfully",
                    answer(screen, R.id.btnChangePin, R.id.txtrechageDialoge, PINS, PIN, "5678", "5678"));
            assertEquals("PIN changed successfully",
                    answer(screen, R.id.btnChangePin, R.id.txtrechageDialoge, PINS, "5678", PIN, PIN));
        } finally {
            // The same restoring call as for the password, here for the PIN.
            GetRetrofitClient.getCLient().ChangePin(key(), "5678", PIN, PIN).execute();
        }
    }

    @Test
    public void changePinErrors() {
        ChangePinActivity screen = fromTile(R.id.imgChangePin, ChangePinActivity.class);
        assertEquals(List.of("Enter Current Pin", "Enter New Pin", "Enter Confirm Pin"),
                emptyToasts(screen, R.id.btnChangePin, PINS, "9999", "5678", "5678"));
        assertEquals("Current PIN is wrong", answer(screen, R.id.btnChangePin, R.id.txtDialoge, new int[0]));
        assertEquals("New and confirm PIN do not match",
                answer(screen, R.id.btnChangePin, R.id.txtDialoge, PINS, PIN, "5678", "5679"));
        // "12a4" contains a letter, so it fails the digits rule even though the new and confirm
        // values agree.
        assertEquals("The new PIN must be 4 to 6 digits",
                answer(screen, R.id.btnChangePin, R.id.txtDialoge, PINS, PIN, "12a4", "12a4"));
        assertEquals("Request failed, please try again", offlineToast(screen, R.id.btnChangePin));
    }

    @Test
    public void resetPinGivesANewPinThatChangePinAccepts() throws Exception {
        ResetPinActivity screen = fromTile(R.id.imgResetPin, ResetPinActivity.class);
        // Reset PIN asks for the account password, not the old PIN.
        type(screen, R.id.edtResetPin, PASSWORD);
        click(screen, R.id.btnPinSubmit);
        String msg = waitForDialog(R.id.txtrechageDialoge);
        assertTrue(msg, msg.matches("PIN reset\\. Your new PIN is \\d{4}"));
        // The new PIN is the last four characters, and the pattern above ensures they are digits.
        String newPin = msg.substring(msg.length() - 4);
        try {
            // Closing the result dialog leads back to the dashboard, whose tile opens Change PIN.
            ShadowDialog.getLatestDialog().findViewById(R.id.imgrechargecancle).performClick();
            DashboardActivity dashboard = open(screen, DashboardActivity.class);
            click(dashboard, R.id.imgChangePin);
            // The issued PIN must be accepted as the current one, and PIN is set again as the new
            // one.
            assertEquals("PIN changed successfully", answer(open(dashboard, ChangePinActivity.class),
                    R.id.btnChangePin, R.id.txtrechageDialoge, PINS, newPin, PIN, PIN));
        } finally {
            // Restores PIN, using the PIN the reset issued, if a step after the reset failed.
            GetRetrofitClient.getCLient().ChangePin(key(), newPin, PIN, PIN).execute();
        }
    }

    @Test
    public void resetPinErrors() {
        ResetPinActivity screen = fromTile(R.id.imgResetPin, ResetPinActivity.class);
        // Leaves "wrong" in the password field for the tap below.
        assertEquals(List.of("Enter Current Password"), emptyToasts(screen, R.id.btnPinSubmit, new int[]{R.id.edtResetPin}, "wrong"));
        assertEquals("Password is wrong", answer(screen, R.id.btnPinSubmit, R.id.txtDialoge, new int[0]));
    }

    @Test
    public void profileShowsTheUser() throws Exception {
        ProfileActivity screen = fromTile(R.id.imgMyProfile, ProfileActivity.class);
        JsonObject p = profile();
        // Waits for the loaded profile id, equal to USER, before reading the other fields.
        waitFor(() -> text(screen, R.id.txtProfileId).equals(USER));
        assertEquals("Sky Telecom", text(screen, R.id.txtProfileName));
        assertEquals("9876543210", text(screen, R.id.txtProfileMobile));
        // The logged-in account's level as the profile screen shows it.
        assertEquals("CNF", text(screen, R.id.txtProfileDegination));
        assertEquals(p.get("RCHBAL").getAsString(), text(screen, R.id.txtProfileBal));
        assertEquals(p.get("DMRBAL").getAsString(), text(screen, R.id.txtProfileDmr));
    }

    private SignupActivity signupScreen() {
        // Builds a fresh login screen and follows the sign-up link from it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.txtSignup);
        SignupActivity signup = open(main, SignupActivity.class);
        AutoCompleteTextView types = signup.findViewById(R.id.AutoCompleteTextView);
        // The user-type list is set on the field after the screen starts, so the test waits for
        // the adapter before reading it.
        waitFor(() -> types.getAdapter() != null);
        ListAdapter offered = types.getAdapter();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < offered.getCount(); i++) names.add(offered.getItem(i));
        // Order matters: positions 0 to 3 must list the four levels in exactly this order.
        assertEquals(List.of("CNF", "Master-Distributer", "Distributer", "Retailer"), names);
        return signup;
    }

    private PasswordActivity passwordScreen() {
        // Builds a fresh login screen and follows the forgot-password link from it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.txtForgetPass);
        return open(main, PasswordActivity.class);
    }

    /** Clears the fields, then taps the button before filling each in turn; returns the toasts shown. */
    private static List<String> emptyToasts(Activity activity, int button, int[] fields, String... values) {
        // Empties every field first, so each tap stops at the first empty one.
        for (int field : fields) type(activity, field, "");
        List<String> toasts = new ArrayList<>();
        for (int i = 0; i < fields.length; i++) {
            // Resets before each tap so the toast read belongs to that tap.
            ShadowToast.reset();
            click(activity, button);
            toasts.add(ShadowToast.getTextOfLatestToast());
            // Filling field i after reading its toast makes the next tap move on to field i + 1.
            // values needs at least as many entries as fields, and the fields stay filled
            // afterwards.
            type(activity, fields[i], values[i]);
        }
        return toasts;
    }

    /** Taps the button with the server down and returns the toast that tells of it. */
    private static String offlineToast(Activity activity, int button) {
        // Takes the server down before the tap so that the request itself fails.
        offline();
        ShadowToast.reset();
        click(activity, button);
        return waitForToast();
    }

    /** Fills the fields, taps the button and returns the text of the dialog that answers, closing it. */
    private static String answer(Activity activity, int button, int textId, int[] fields, String... values) {
        // With an empty field array, callers tap again using whatever the fields already hold.
        fill(activity, fields, values);
        click(activity, button);
        String text = waitForDialog(textId);
        // Dismissed before returning, so the screen is not left behind an open dialog for the next
        // tap.
        ShadowDialog.getLatestDialog().dismiss();
        return text;
    }
}
