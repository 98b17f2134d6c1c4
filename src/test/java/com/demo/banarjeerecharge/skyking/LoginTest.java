/*
 * Logs in through the real login screen under Robolectric and checks two outcomes. A good login
 * shows a toast and leaves the user record in the shared-preference store. Missing fields or a
 * wrong password keep the user on the login screen.
 */
package com.demo.banarjeerecharge.skyking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.demo.banarjeerecharge.skyking.Activity.MainActivity;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.demo.banarjeerecharge.skyking.Model.LoginModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends UiTestBase {
    @Test
    public void loginStoresUserAndOpensDashboard() {
        // login() runs the whole sign-in, so the toast and the stored user checked below come from
        // that run.
        login();
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        LoginModel user = SharePreMAnager.getInstance(RuntimeEnvironment.getApplication()).getUser();
        assertEquals("Sky Telecom", user.getNAME());
        assertEquals("9876543210", user.getMOBILE());
        // Only a non-empty key is required, because its value comes from the server.
        assertTrue(user.getKEY().length() > 0);
    }

    @Test
    public void emptyFieldsAndWrongPasswordKeepTheLoginScreen() {
        // Builds a fresh login screen so the empty-field checks start with both inputs blank.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the user id also empty, the combined message is shown rather than the password one.
        click(main, R.id.btnLogin);
        assertEquals("Enter User id or Password", ShadowToast.getTextOfLatestToast());
        type(main, R.id.edtUserId, USER);
        click(main, R.id.btnLogin);
        assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());
        type(main, R.id.edtPassword, "wrong");
        // The wrong-password reply comes back asynchronously, so the old toast is cleared first
        // and waitForToast waits for the new one instead of reading "Enter Password" again.
        ShadowToast.reset();
        click(main, R.id.btnLogin);
        assertEquals("Invalid user id or password", waitForToast());
        // A null next activity shows that no dashboard was started after the refused login.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
