/*
 * Drives the Tools tab of MainActivity against the StandInServer. Tests sign in, sometimes own
 * tools through own(), open the tab with openTools, and find views by walking the fragment tree.
 * That tree runs from the "fragment_tools" fragment to its pager page for a tab, the page's
 * RecyclerView, and finally a row matched by its name text. The controller kept in the static main
 * field links the helpers. setUp resets server state and the tool list cache, and tearDown
 * destroys the activity, so each test loads its lists anew.
 */
package com.belvitec.supero;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitec.supero.api.ToolListLoader;
import com.belvitec.supero.api.UserManager;
import com.belvitec.supero.app.lingqian.LingQianEditActivity;
import com.belvitec.supero.app.lingqian.LingQianMainActivity;
import com.belvitec.supero.app.paypart.PayPartEditActivity;
import com.belvitec.supero.app.paypart.PayPartMainActivity;
import com.belvitec.supero.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.StandInServer;

import static com.belvitec.supero.TestServer.drag;
import static com.belvitec.supero.TestServer.post;
import static com.belvitec.supero.TestServer.signIn;
import static com.belvitec.supero.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tools tab (hot / all / mine), the tool detail dialog, and the two tool screens. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Tab indexes are the page positions that list() puts into the pager fragment tag.
     */
    static final int HOT = 0, ALL = 1, MINE = 2;

    private StandInServer server;
    /**
     * Static so the static helpers, which PayTest also calls, can reach the current screen;
     * openTools sets it and closeTools destroys it and clears it.
     */
    private static ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Resetting the server drops what earlier tests bought or activated, so the mine list
        // starts empty.
        server.reset();
        // Clearing the loader's cache makes the lists below come from the freshly reset server.
        new ToolListLoader().clearCache();
    }

    @After
    public void tearDown() {
        closeTools();
    }

    @Test
    public void toolsTabListsToolsAndActivatesAFreeTool() {
        String token = signIn("t3-user");
        MainActivity activity = openTools();
        // getChildCount counts row views laid out on screen, so this checks what is shown, not
        // just the adapter.
        assertEquals(2, list(HOT).getChildCount());
        assertEquals("￥6.00", operate(ALL, "零钱").getText().toString());
        showTab(MINE);
        // Nothing is owned yet, so the adapter of the mine list has no items.
        assertEquals(0, list(MINE).getAdapter().getItemCount());
        showTab(ALL);

        Dialog detail = openDetail("水印");
        assertEquals("给图片加上自己的文字水印，免费使用。", text(detail.findViewById(R.id.tv_tool_detail_content)));
        ViewPager pager = detail.findViewById(R.id.viewpager_tool_detail);
        assertEquals(1, pager.getAdapter().getCount());
        // The indicator holds one child per pager page, here one for the single picture.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.circleIndicator)).getChildCount());
        // The picture loads on another thread, so the test waits for the drawable before checking
        // the use button.
        TestServer.awaitTrue("picture", () -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        TextView use = detail.findViewById(R.id.tv_tool_detail_use);
        assertEquals("使用", text(use));
        // A free tool is activated by this tap, and the three checks below follow from it: the
        // mine list gains a row, the server records the tool for this token, and the dialog
        // closes.
        use.performClick();
        TestServer.awaitTrue("mine list", () -> list(MINE).getChildCount() == 1);
        assertEquals(Collections.singletonList("watermark"), server.ownedTools(token));
        assertFalse(detail.isShowing());
        assertEquals("使用", operate(ALL, "水印").getText().toString());

        // signed out, a pull-down reloads the list from the server: nothing is owned
        UserManager.getInstance().logout();
        // Dragging the list's parent downward from y 10 to 400 is a pull-down, which reloads the
        // list as a signed-out user.
        drag((View) list(ALL).getParent(), 10, 400);
        TestServer.awaitTrue("refresh", () -> "￥0.00".equals(text(operate(ALL, "水印"))));
        // The refresh itself must not open any screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the screen recreated (e.g. turned), its restored lists are filled again
        main.recreate();
        main.get().findViewById(R.id.tv_main_tab_tools).performClick();
        // After recreation the pages are found again by their tags, and their views may not exist
        // yet, so the check waits for a non-null list before counting rows.
        TestServer.awaitTrue("restored lists", () -> list(ALL) != null && list(ALL).getChildCount() == 4);
        assertEquals(2, list(HOT).getChildCount());
    }

    @Test
    public void pocketMoneyToolShowsAndEditsTheAmount() {
        // Owning the tool before opening the tab means the first load already shows it as owned.
        own(server, signIn("t3-user"), "smallchange");
        MainActivity activity = openTools();
        operate(ALL, "零钱").performClick();
        LingQianMainActivity screen = Robolectric.buildActivity(LingQianMainActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("￥100.00", text(screen.findViewById(R.id.tv_pocket_money)));
        // Tapping the main container shows the operate panel, and a second tap hides it again.
        assertPanelToggles(screen.findViewById(R.id.ll_main_container), screen.findViewById(R.id.fl_operate_parent));

        assertEquals("￥12.50", editPocketMoney(screen, "12.50"));
        // An empty amount is saved and shown as zero.
        assertEquals("￥0.00", editPocketMoney(screen, ""));
    }

    @Test
    public void transferToolShowsAmountAndTimes() {
        own(server, signIn("t3-user"), "transferaccounts");
        MainActivity activity = openTools();
        TextView use = openDetail("转账").findViewById(R.id.tv_tool_detail_use);
        assertEquals("使用", text(use));
        use.performClick();
        PayPartMainActivity screen = Robolectric.buildActivity(PayPartMainActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertPanelToggles(screen.findViewById(R.id.ll_transform_container),
                screen.findViewById(R.id.fl_transform_operate_parent));

        screen.findViewById(R.id.iv_settings).performClick();
        // The settings screen is started for a result, which Robolectric does not route back by
        // itself, so the result is delivered by hand below.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        PayPartEditActivity edit = Robolectric.buildActivity(PayPartEditActivity.class, request.intent).setup().get();
        // Leaving with back, without editing, must finish the screen and leave the amounts shown
        // unchanged.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        shadowOf(screen).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("￥100.00", text(screen.findViewById(R.id.tv_money)));
        assertEquals("2016-02-07 00:00", text(screen.findViewById(R.id.tv_transform_time)));
        assertEquals("2016-02-07 00:27", text(screen.findViewById(R.id.tv_get_time)));
    }

    @Test
    public void usingOrBuyingNeedsLogin() {
        own(server, signIn("t3-user"), "transferaccounts");
        MainActivity activity = openTools();
        UserManager.getInstance().logout();
        assertEquals("使用", text(operate(ALL, "转账")));

        // an owned tool's button asks for login before opening its screen
        operate(ALL, "转账").performClick();
        // Runs the posted work, so the login dialog fragment is committed before the fragment
        // manager is searched for its tag.
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("LoginDialog"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the detail dialog's use (free) and buy (price) buttons only tell to log in
        Dialog free = openDetail("水印");
        free.findViewById(R.id.tv_tool_detail_use).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // A signed-out tap only shows the toast and leaves the dialog open.
        assertTrue(free.isShowing());
        free.findViewById(R.id.iv_tool_detail_close).performClick();
        assertFalse(free.isShowing());

        operate(ALL, "聊天气泡").performClick();
        ShadowLooper.idleMainLooper();
        TextView buy = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tool_detail_use);
        assertEquals("￥3.00", text(buy));
        // The previous toast had the same text, so clearing it makes the next assertion depend on
        // this tap alone.
        ShadowToast.reset();
        buy.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // ---- helpers (PayTest uses them too) ----

    /** Orders the tool for the token's user straight at the server and marks the order paid. */
    static void own(StandInServer server, String token, String keyname) {
        // The post creates an order, and markOrdersPaid must mark exactly one, which shows the
        // post created one unpaid order.
        post("http://server.example/Mobile/tool/getBuyUrl", "token", token, "paykeyname", "alipay", "keyname", keyname);
        assertEquals(1, server.markOrdersPaid());
    }

    static MainActivity openTools() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_main_tab_tools).performClick();
        // The all list has four tools, so four laid-out rows means the tab has finished loading.
        TestServer.awaitTrue("tool lists", () -> list(ALL) != null && list(ALL).getChildCount() == 4);
        return main.get();
    }

    /**
     * Runs what the last taps posted (ButterKnife's click guard re-opens itself by a post) and
     * destroys MainActivity: ToolsFragment.onDestroy drops the cached list, so the next test loads its own.
     */
    static void closeTools() {
        ShadowLooper.idleMainLooper();
        if (main != null) {
            main.destroy();
            main = null;
        }
    }

    static Fragment toolsFragment() {
        // The tools page is found by its fragment tag, so it must have been added under
        // "fragment_tools".
        return main.get().getSupportFragmentManager().findFragmentByTag("fragment_tools");
    }

    static RecyclerView list(int tab) {
        Fragment page = toolsFragment().getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        // Null when the page or its view does not exist yet, which callers poll for rather than
        // treat as a failure.
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.toolRecyclerView);
    }

    static void showTab(int tab) {
        // The tab layout's first child holds the tab views in page order, so clicking the child at
        // the tab index selects that page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) toolsFragment().getView().findViewById(R.id.slidingTabLayout)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        ShadowLooper.idleMainLooper();
    }

    static View row(int tab, String name) {
        RecyclerView list = list(tab);
        // Only laid-out rows are searched, so the row must be on screen; no match fails with the
        // name.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tv_tool_name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    static TextView operate(int tab, String name) {
        return row(tab, name).findViewById(R.id.tv_tool_operate);
    }

    /** Taps the tool's row in the "all" list and returns the detail dialog. */
    static Dialog openDetail(String name) {
        row(ALL, name).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks that the latest dialog belongs to the tool just tapped, not one left from an
        // earlier tap.
        assertEquals(name, text(dialog.findViewById(R.id.tv_tool_detail_title)));
        return dialog;
    }

    private static void assertPanelToggles(View screen, View panel) {
        assertEquals(View.GONE, panel.getVisibility());
        screen.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        screen.performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    private static String editPocketMoney(Activity screen, String amount) {
        screen.findViewById(R.id.iv_settings).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        LingQianEditActivity edit = Robolectric.buildActivity(LingQianEditActivity.class, request.intent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_money)).setText(amount);
        edit.findViewById(R.id.btn_save).performClick();
        // Saving must finish the edit screen, after which its result intent carries the new
        // amount.
        assertTrue(edit.isFinishing());
        Intent result = shadowOf(edit).getResultIntent();
        // The result is passed back by hand, and the main screen's label is then read as the
        // displayed amount.
        shadowOf(screen).receiveResult(request.intent, shadowOf(edit).getResultCode(), result);
        return text(screen.findViewById(R.id.tv_pocket_money));
    }
}
