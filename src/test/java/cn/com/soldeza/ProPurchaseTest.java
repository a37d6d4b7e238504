/*
 * Drives the pro purchase screen end to end under Robolectric. Each test starts the app, taps the
 * pro entry and builds CoffeeActivity from the Intent that tap queued. It then taps buy, restore
 * or close and checks the latest toast, whether the screen is finishing and the "TFYPro" value
 * read through AppUtils. Purchase records are added as JSON strings to d_2.testPurchases, or a
 * code is set in d_2.testFlowResponseCode, before the click they are meant to affect. reset clears
 * that static state and the default SPUtils store around every test.
 */
package cn.com.soldeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppUtils;

import cn.com.soldeza.ui.activity.CoffeeActivity;
import cn.com.soldeza.ui.activity.MainActivity;

import com.blankj.utilcode.util.SPUtils;

import f.b.a.a.d_2;
import f.b.a.a.f_2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The pro purchase screen on the billing stand-in, opened from MainActivity's pro entry. */
@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {

    /**
     * Runs both before and after each test, so purchases and stored values left by one test cannot
     * reach the next.
     */
    @Before
    @After
    public void reset() {
        d_2.testReset();
        SPUtils.getInstance().clear();
    }

    /** Starts the app, taps the pro entry and starts the screen it asks for. */
    private static CoffeeActivity openProScreen() {
        // The entry must be visible here. restoreFindsPurchaseThenMainHidesProEntry shows it turns
        // GONE once pro is owned, so this helper expects nothing owned yet.
        MainActivity main = AppStartTest.startApp();
        View entry = main.findViewById(R.id.tfy_coffee);
        assertEquals(View.VISIBLE, entry.getVisibility());
        assertTrue(entry.performClick());
        // The click only queues the Intent. The screen is built from that same Intent, so whatever
        // the entry puts in it reaches CoffeeActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CoffeeActivity.class.getName(), intent.getComponent().getClassName());
        CoffeeActivity coffee = Robolectric.buildActivity(CoffeeActivity.class, intent).setup().get();
        // Lets work posted during setup run before callers inspect the screen or its product
        // params.
        ShadowLooper.idleMainLooper();
        return coffee;
    }

    /**
     * Asserts the view handled the click, then drains the main looper so toasts and finish calls
     * posted by the click are visible to the next assertion.
     */
    private static void click(CoffeeActivity coffee, int id) {
        assertTrue(coffee.findViewById(id).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The text of the latest toast (utilcode shows it in a custom view), or null when none. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with a custom view has its text found by searching that view tree. Without a
        // view, the shadow's plain toast text is returned.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : text(toast.getView());
    }

    /**
     * Depth-first search that returns the first TextView text it meets, in child index order, or
     * null if there is none.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // The instanceof check sits in the loop condition, so a view that is neither a TextView
        // nor a ViewGroup skips the loop and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void userOpensBuysCancelledRestoresNothingAndCloses() {
        CoffeeActivity coffee = openProScreen();
        // The screen is expected to offer exactly one product, with id "tfy_pro" and type "inapp".
        assertTrue(coffee.getBillingClient().b());
        assertEquals(1, coffee.productParams.size());
        f_2.a params = coffee.productParams.get(0);
        assertEquals("tfy_pro", params.a.c);
        assertEquals("inapp", params.a.d);
        assertNotNull(params.b);

        // With no purchases queued, buy shows no toast, keeps the screen open and leaves the flag
        // false.
        click(coffee, R.id.coffee_buy);
        assertNull(toastText());
        assertFalse(coffee.isFinishing());
        assertFalse(AppUtils.getBoolean("TFYPro"));

        // Restore with an empty purchase list reports pro_buy_no.
        click(coffee, R.id.coffee_restore);
        assertEquals(coffee.getString(R.string.pro_buy_no), toastText());
        assertFalse(AppUtils.getBoolean("TFYPro"));

        click(coffee, R.id.coffee_close);
        assertTrue(coffee.isFinishing());
        assertFalse(AppUtils.getBoolean("TFYPro"));
    }

    @Test
    public void restoreFindsPurchaseThenMainHidesProEntry() {
        CoffeeActivity coffee = openProScreen();
        // A record with purchaseState 4 is expected not to count as owned, so restore still
        // reports pro_buy_no.
        d_2.testPurchases.add("{\"purchaseToken\":\"pending\",\"purchaseState\":4,\"acknowledged\":false}");
        click(coffee, R.id.coffee_restore);
        assertEquals(coffee.getString(R.string.pro_buy_no), toastText());
        assertFalse(AppUtils.getBoolean("TFYPro"));

        // Once a record with purchaseState 0 is also present, restore reports success and sets the
        // flag. A freshly started MainActivity then hides the pro entry.
        d_2.testPurchases.add("{\"purchaseToken\":\"bought\",\"purchaseState\":0,\"acknowledged\":true}");
        click(coffee, R.id.coffee_restore);
        assertEquals(coffee.getString(R.string.pro_buy_success), toastText());
        assertTrue(AppUtils.getBoolean("TFYPro"));

        MainActivity main = AppStartTest.startApp();
        assertEquals(View.GONE, main.findViewById(R.id.tfy_coffee).getVisibility());
    }

    @Test
    public void boughtPurchaseIsAcknowledgedUnlessPendingOrAcknowledged() throws Exception {
        CoffeeActivity coffee = openProScreen();
        // First buy: a state-4 record and an already acknowledged state-0 record are expected to
        // give no success, and the state-4 record stays unacknowledged.
        d_2.testPurchases.add("{\"purchaseToken\":\"pending\",\"purchaseState\":4,\"acknowledged\":false}");
        d_2.testPurchases.add("{\"purchaseToken\":\"old\",\"purchaseState\":0,\"acknowledged\":true}");
        click(coffee, R.id.coffee_buy);
        assertFalse(new JSONObject(d_2.testPurchases.get(0)).getBoolean("acknowledged"));
        assertNull(toastText());
        assertFalse(coffee.isFinishing());
        assertFalse(AppUtils.getBoolean("TFYPro"));

        // The new state-0, unacknowledged record at index 2 is expected to be rewritten as
        // acknowledged. Index 0 stays false, and only then do the success toast, the flag and
        // finishing follow.
        d_2.testPurchases.add("{\"purchaseToken\":\"new\",\"purchaseState\":0,\"acknowledged\":false}");
        click(coffee, R.id.coffee_buy);
        assertTrue(new JSONObject(d_2.testPurchases.get(2)).getBoolean("acknowledged"));
        assertFalse(new JSONObject(d_2.testPurchases.get(0)).getBoolean("acknowledged"));
        assertEquals(coffee.getString(R.string.pro_buy_success), toastText());
        assertTrue(AppUtils.getBoolean("TFYPro"));
        assertTrue(coffee.isFinishing());
    }

    @Test
    public void billingErrorShowsItsCode() {
        CoffeeActivity coffee = openProScreen();
        // Code 6 is set before the click, and the toast is expected to read "error: " followed by
        // that code. The screen stays open and the flag stays false.
        d_2.testFlowResponseCode = 6;
        click(coffee, R.id.coffee_buy);
        assertEquals("error: 6", toastText());
        assertFalse(coffee.isFinishing());
        assertFalse(AppUtils.getBoolean("TFYPro"));
    }
}
