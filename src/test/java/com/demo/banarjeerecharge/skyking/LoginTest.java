package com.demo.banarjeerecharge.skyking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.demo.banarjeerecharge.skyking.Activity.DashboardActivity;
import com.demo.banarjeerecharge.skyking.Activity.MainActivity;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends UiTestBase {
    @Test
    public void loginStoresUserAndShowsDashboard() throws Exception {
        DashboardActivity dashboard = login();
        assertEquals("Sky Telecom", SharePreMAnager.getInstance(RuntimeEnvironment.getApplication()).getUser().getNAME());
        waitFor(() -> ((android.widget.TextView) dashboard.findViewById(R.id.txtUsername)).getText().length() > 0);
        System.out.println("DASH " + ((android.widget.TextView) dashboard.findViewById(R.id.txtMainbal)).getText());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btnLogin);
        assertEquals("Enter User id or Password", ShadowToast.getTextOfLatestToast());
        type(main, R.id.edtUserId, USER);
        click(main, R.id.btnLogin);
        assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());
        type(main, R.id.edtPassword, "wrong");
        ShadowToast.reset();
        click(main, R.id.btnLogin);
        System.out.println("TOAST " + waitForToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
