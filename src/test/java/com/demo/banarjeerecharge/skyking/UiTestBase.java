package com.demo.banarjeerecharge.skyking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.demo.banarjeerecharge.skyking.Activity.DashboardActivity;
import com.demo.banarjeerecharge.skyking.Activity.MainActivity;
import com.demo.banarjeerecharge.skyking.Activity.PrepaidActivity;
import com.demo.banarjeerecharge.skyking.Helper.GetRetrofitClient;
import com.demo.banarjeerecharge.skyking.Helper.SharePreMAnager;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Drives the app's real screens against the replacement server, which starts once per JVM and
 * which the baseurl setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UiTestBase {
    static final String USER = "C1001", PASSWORD = "demo@123", PIN = "1234";
    private static BackendServer server;
    private static boolean offline;

    @Before
    public void startApp() throws Exception {
        if (System.getProperty("baseurl") == null || offline) {
            server = BackendServer.start(offline ? URI.create(server.baseUrl()).getPort() : 0);
            System.setProperty("baseurl", server.baseUrl());
            offline = false;
        }
        // The preferences singleton keeps the context it first saw; each test has a new application.
        SharePreMAnager.mCtx = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Stops the server, as when the network is down; the next test starts it again, freshly seeded, on the same port. */
    static void offline() {
        server.stop();
        offline = true;
    }

    /** Logs in from the login screen as the user does and returns the dashboard it opens. */
    DashboardActivity login() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.edtUserId, USER);
        type(main, R.id.edtPassword, PASSWORD);
        click(main, R.id.btnLogin);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return open(main, DashboardActivity.class);
    }

    /** Builds the activity that {@code from} started last, checking its class. */
    <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Logs in, taps a dashboard tile and opens the screen it starts. */
    <T extends Activity> T fromTile(int tile, Class<T> type) {
        DashboardActivity dashboard = login();
        click(dashboard, tile);
        return open(dashboard, type);
    }

    /** Taps a dashboard tile, then the operator card at pos in the grid, and opens the form it starts. */
    <T extends Activity> T form(DashboardActivity dashboard, int tile, int pos, Class<T> type) {
        click(dashboard, tile);
        PrepaidActivity grid = open(dashboard, PrepaidActivity.class);
        waitForRows(grid, R.id.RecyclerView);
        row(grid.findViewById(R.id.RecyclerView), pos).findViewById(R.id.LayPrepaiCard).performClick();
        return open(grid, type);
    }

    /** Fills the form's fields in order, submits, confirms in the popup and returns the result dialog's text. */
    static String recharge(Activity form, int button, int[] ids, String... values) {
        fill(form, ids, values);
        click(form, button);
        waitForDialog(R.id.dialogecontinue);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogecontinue).performClick();
        return waitForDialog(R.id.txtrechageDialoge);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types values[i] into the field ids[i], in order. */
    static void fill(Activity activity, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            type(activity, ids[i], values[i]);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, so Retrofit's replies are delivered. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String waitForToast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of a view in the newest dialog, once one with that view is showing. */
    static String waitForDialog(int textId) {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(textId) != null;
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(textId)).getText().toString();
    }

    static int waitForRows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    /** Row pos of a list, made and bound by the list's own adapter (not attached to the list). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    /** A fresh 10-digit number (a valid mobile), so each test finds its own rows. */
    static String unique() {
        return String.format("9%09d", Math.floorMod(System.nanoTime(), 1_000_000_000L));
    }

    /** The logged-in user's key, as the app sends it to the server. */
    static String key() {
        return SharePreMAnager.getInstance(RuntimeEnvironment.getApplication()).getUser().getKEY();
    }

    /** What the server now holds for the logged-in user, read through the profile endpoint. */
    static JsonObject profile() throws Exception {
        return GetRetrofitClient.getCLient().getProfileData(key()).execute().body()
                .getAsJsonArray("server").get(0).getAsJsonObject();
    }
}
