package com.dravadex.norbedex.view.activity.mine;

import static com.dravadex.norbedex.TestHost.click;
import static com.dravadex.norbedex.TestHost.dialogShowing;
import static com.dravadex.norbedex.TestHost.texts;
import static com.dravadex.norbedex.TestHost.waitForNextScreen;
import static com.dravadex.norbedex.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.TestHost;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.database.bean.TemplateStyle;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.activity.pay.PayResultNewActivity;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.PayFavourableView;
import com.google.gson.JsonObject;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.ysk.wxapi.WXPayEntryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import server.Store;
import server.StubServer;
import server.Reply;

/**
 * The "mine" jobs of student 101 against the stand-in: each screen is opened by its row's route,
 * as the user centre does, and checked for what the user sees and what the server stored.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        server = TestHost.startServer(0);
        main = TestHost.enterSchool(server);
        TestHost.logIn("student", "123456");
        main.selectTab(main.getTabPosition(R.string.my));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The row of the 我的 tab that shows this name, tapped. */
    private Activity openRow(String name) throws Exception {
        tap(main, name);
        return next();
    }

    /** Waits until the screen shows the text, then taps it (not within half a second of the last tap). */
    private static void tap(Activity screen, String text) throws InterruptedException {
        waitFor(screen, text);
        Thread.sleep(500);
        assertTrue("cannot tap " + text, click(screen.getWindow().getDecorView(), text));
    }

    private static Activity next() throws Exception {
        Activity screen = waitForNextScreen(Duration.ofSeconds(20));
        assertNotNull("no screen opened", screen);
        return screen;
    }

    private static boolean shows(Activity screen, String text) {
        return texts(screen.getWindow().getDecorView()).contains(text);
    }

    private static void waitFor(Activity screen, String text) throws InterruptedException {
        assertTrue(text + " not in " + texts(screen.getWindow().getDecorView()),
                waitUntil(Duration.ofSeconds(20), () -> shows(screen, text)));
    }

    private List<JsonObject> rows(String collection, Predicate<JsonObject> filter) {
        return server.store().list(collection, filter);
    }

    private JsonObject student() {
        return server.store().find("users", "userId", 101);
    }

    /** The list row of the screen that holds the text, tapped. */
    private static void clickRow(Activity screen, String text) throws InterruptedException {
        waitFor(screen, text);
        assertTrue("no row with " + text, TestHost.clickRow(screen.getWindow().getDecorView(), text));
    }

    private static View rowWith(View view, String text) {
        if (view.getParent() instanceof RecyclerView && view.isShown() && texts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowWith(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Types into the shown code dialog (coupon code, recharge card) and submits it. */
    private static void submitCode(FragmentActivity screen, String code) {
        TestHost.idle(Duration.ofMillis(100));
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("cardExchangeDialog");
        assertNotNull(dialog);
        View root = dialog.getDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.input)).setText(code);
        root.findViewById(R.id.submit).performClick();
    }

    /** The unpaid order 4 (¥499) opened from my orders, its detail, then 去支付. */
    private PayNewActivity payUnpaidOrder() throws Exception {
        PayNewActivity pay = openUnpaidOrder();
        waitFor(pay, "实付款:￥499.00");
        return pay;
    }

    /** The unpaid order 4 opened from my orders, its detail, then 去支付; it lists its course's protocol. */
    private PayNewActivity openUnpaidOrder() throws Exception {
        Activity orders = openRow("我的订单");
        waitFor(orders, "共1个订单");
        clickRow(orders, "订单号：NO202505011000004");
        tap(next(), "去支付");
        PayNewActivity pay = (PayNewActivity) next();
        waitFor(pay, "订单号:NO202505011000004");
        waitFor(pay, "购买代表已接受《课程服务协议》");
        return pay;
    }

    // Pay an unpaid order: its pay screen, its protocol signed, WeChat, which answers unpaid, the result
    @Test
    public void unpaidOrderPaidThroughWeChatStaysUnpaid() throws Exception {
        PayNewActivity pay = payUnpaidOrder();
        tap(pay, "购买代表已接受《课程服务协议》"); // the student signs it first
        Activity signing = next();
        tap(signing, "同意");
        assertTrue(waitUntil(Duration.ofSeconds(20), signing::isFinishing));
        shadowOf(pay).receiveResult(signing.getIntent(), shadowOf(signing).getResultCode(), shadowOf(signing).getResultIntent());
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> pay.findViewById(R.id.order_img_pay_selector).isSelected()));
        tap(pay, "微信支付官方");
        tap(pay, "立即购买");
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> "wx-stand-in".equals(YunApplation.appId))); // the request went to WeChat

        // WeChat comes back to the app with its answer: not paid
        Intent answer = new Intent(pay, WXPayEntryActivity.class)
                .putExtra(WXAPIFactory.RESP_TYPE, 5).putExtra(WXAPIFactory.RESP_ERR_CODE, -2);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        Activity result = next();
        waitFor(result, "支付失败");
        assertEquals("PAY_TYPE_WX_APP", Store.str(server.store().find("orders", "orderId", 4), "payType"));
        assertEquals(0, Store.num(server.store().find("orders", "orderId", 4), "payStatus"));
        assertTrue(server.markOrderPaid("4"));
        assertEquals(1, rows("enrollments", row -> Store.num(row, "userId") == 101 && Store.num(row, "classTypeId") == 4).size());
    }

    // A coupon, points and balance sent with the order, Alipay, which answers unpaid without its app, the result; reopened, they show chosen
    @Test
    public void pointsAndBalanceSentAndAlipayAnswersUnpaid() throws Exception {
        JsonObject signed = new JsonObject(); // the student signed course 4's protocol before
        signed.addProperty("userId", 101);
        signed.addProperty("protocolId", 1);
        signed.addProperty("targetId", 4);
        signed.addProperty("agreementStatus", 2);
        server.store().add("protocolRels", signed);
        PayNewActivity pay = payUnpaidOrder();
        assertTrue(pay.findViewById(R.id.order_img_pay_selector).isSelected());
        PayFavourableView discounts = pay.findViewById(R.id.payfavourableview);
        discounts.getSelectPayFavourableBeanList().add("OFF8-101");
        discounts.setSelectPayIntegral(100);
        discounts.setSelectPayCoupon(20);
        tap(pay, "支付宝支付官方");
        tap(pay, "立即购买");
        JsonObject order = server.store().find("orders", "orderId", 4);
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> "PAY_TYPE_ZFB".equals(Store.str(order, "payType"))));
        assertEquals(100.0, Double.parseDouble(Store.str(order, "usedIntegral")), 0.001);
        assertEquals(20.0, Double.parseDouble(Store.str(order, "usedRecharge")), 0.001);
        assertEquals(378.2, Double.parseDouble(Store.str(order, "due")), 0.001); // 499 - 99.80 - 100 / 100 - 20

        assertTrue(waitUntil(Duration.ofSeconds(20), () -> shadowOf(pay.payWeb).getLastLoadedUrl() != null));
        // the page leads on to Alipay's cashier: the WebView offers that address to the app, which hands it to the SDK
        String page = new String(new java.net.URL(shadowOf(pay.payWeb).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
        String cashier = page.replaceAll("(?s).*id=\"cashier\" href=\"([^\"]+)\".*", "$1");
        assertTrue(shadowOf(pay.payWeb).getWebViewClient().shouldOverrideUrlLoading(pay.payWeb, cashier));
        Activity result = next(); // without the Alipay app the SDK answers unpaid
        assertTrue(result instanceof PayResultNewActivity);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.num(order, "payStatus"));

        PayNewActivity again = openUnpaidOrder(); // reopened, the order shows what was chosen
        waitFor(again, "已选择1张");
        assertTrue(shows(again, "已用20.0元") && shows(again, "已用100积分"));
        waitFor(again, "实付款:￥378.20");
    }

    // The pay screen's price rules: 满减 before 折扣, points by the exchange scale, balance, their caps
    @Test
    public void couponsPointsAndBalanceTakenOffThePrice() throws Exception {
        JsonObject held = new JsonObject();
        held.addProperty("id", 2);
        held.addProperty("userId", 101);
        held.addProperty("couponId", 1);
        held.addProperty("code", "NEW50-101");
        held.addProperty("status", 0);
        server.store().add("userCoupons", held);
        PayNewActivity pay = payUnpaidOrder();
        PayFavourableView discounts = pay.findViewById(R.id.payfavourableview);

        discounts.getSelectPayFavourableBeanList().addAll(List.of("OFF8-101", "NEW50-101"));
        assertEquals(50 + (499 - 50) * 0.2, pay.getPayFavourableListAllValue(discounts.getSelectPayFavourableBeanList()), 0.001);
        discounts.setSelectPayIntegral(100);
        discounts.setSelectPayCoupon(20);
        assertEquals(50.0, pay.getCanInputMaxValue(PayFavourableView.TYPE_BALANCE), 0.001); // the 50 held, not the 358.20 left
        assertEquals(120.0, pay.getCanInputMaxValue(PayFavourableView.TYPE_INTEGRALS), 0.001); // the 120 held

        pay.showOrderInfo(pay.getmAppPayNewBean(), true, false);
        waitFor(pay, "实付款:￥338.20"); // 499 - 139.80 - 100 / 100 - 20
    }

    // The coupon panel: a code exchanged in it is picked; opened again, it lists that code with its scope, and the held one picked too is taken off
    @Test
    public void couponPanelOpenedAgainListsTheExchangedCodeAndTakesThePicked() throws Exception {
        PayNewActivity pay = payUnpaidOrder();
        clickRow(pay, "优惠劵");
        waitFor(pay, "适用范围：可用于所有课程");
        tap(pay, "兑换优惠码");
        ((EditText) pay.findViewById(R.id.login_num_edit)).setText("NEW50");
        tap(pay, "兑换");
        waitFor(pay, "已选择1张");
        waitFor(pay, "实付款:￥449.00");

        clickRow(pay, "优惠劵");
        clickRow(pay, "适用范围：可用于所有课程");
        RecyclerView coupons = ((PayFavourableView) pay.findViewById(R.id.payfavourableview)).getValidePayFavourableFragment().getView().findViewById(R.id.subject_history_view);
        coupons.scrollToPosition(coupons.getAdapter().getItemCount() - 1); // down the panel's list
        waitFor(pay, "适用范围：指定商品可用"); // NEW50, for the goods it names
        assertTrue(click(pay.findViewById(R.id.bt_ok), "确定")); // the coupon panel's own 确定
        waitFor(pay, "已选择2张");
        waitFor(pay, "实付款:￥359.20"); // 499 - 50, then 8 折
    }

    // The balance and points panels: each opens alone from its row, and its 确定 takes the most it allows off the price
    @Test
    public void balanceAndPointsPanelsOpenAloneAndTakeTheirMost() throws Exception {
        PayNewActivity pay = payUnpaidOrder();
        clickRow(pay, "余额");
        waitFor(pay, "其他金额");
        assertFalse(pay.findViewById(R.id.bt_ok).isShown() || pay.findViewById(R.id.bt_integrals_ok).isShown()); // one 确定, the panel's own
        tap(pay, "确定");
        waitFor(pay, "实付款:￥449.00");

        clickRow(pay, "积分");
        waitFor(pay, "当前最多可用");
        assertFalse(pay.findViewById(R.id.bt_ok).isShown() || pay.findViewById(R.id.bt_balance_ok).isShown());
        tap(pay, "确定");
        waitFor(pay, "实付款:￥447.80");
    }

    // My orders, order detail and cancel
    @Test
    public void ordersListedByStateAndAnUnpaidOneCancelled() throws Exception {
        Activity orders = openRow("我的订单");
        waitFor(orders, "共5个订单");
        waitFor(orders, "共1个订单");
        assertTrue(shows(orders, "订单号：NO202505011000004"));

        clickRow(orders, "订单号：NO202505021000005");
        Activity paid = next();
        waitFor(paid, "已完成");
        assertFalse(shows(paid, "取消订单") || shows(paid, "去支付"));

        clickRow(orders, "订单号：NO202505011000004");
        Activity detail = next();
        waitFor(detail, "待支付");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_view_bottom).getVisibility());

        tap(detail, "取消订单");
        waitFor(detail, "支付失效");
        assertEquals(View.GONE, detail.findViewById(R.id.cl_view_bottom).getVisibility());
        assertEquals(2, Store.num(server.store().find("orders", "orderId", 4), "payStatus"));
    }

    // Coupons: redeem a code once, and the goods a coupon applies to
    @Test
    public void couponCodeRedeemedOnce() throws Exception {
        FragmentActivity coupons = (FragmentActivity) openRow("我的优惠券");
        waitFor(coupons, "未使用(1)");

        tap(coupons, coupons.getString(R.string.exchange));
        submitCode(coupons, "NEW50");
        click(dialogShowing("兑换成功").getWindow().getDecorView(), coupons.getString(R.string.i_know));
        waitFor(coupons, "未使用(2)");
        assertEquals(2, rows("userCoupons", held -> Store.num(held, "userId") == 101).size());

        tap(coupons, coupons.getString(R.string.exchange));
        submitCode(coupons, "NEW50");
        waitUntil(Duration.ofSeconds(20), () -> "该兑换码已兑换".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该兑换码已兑换", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows("userCoupons", held -> Store.num(held, "userId") == 101).size());

        tap(coupons, "查看可用商品");
        Activity goods = next();
        tap(goods, "初级会计实务精讲班");
        assertEquals(1, next().getIntent().getLongExtra("COURSE_ID", 0));
    }

    // Coupons: the screen made anew from its saved state (the phone turned, or the app brought back) shows them again
    @Test
    public void couponsShownAgainWhenTheScreenIsMadeAnew() throws Exception {
        FragmentActivity coupons = (FragmentActivity) openRow("我的优惠券");
        waitFor(coupons, "可用于所有课程");
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(coupons, saved);
        Activity again = Robolectric.buildActivity(coupons.getClass(), coupons.getIntent()).setup(saved).get();
        waitFor(again, "未使用(1)");
        waitFor(again, "可用于所有课程");
    }

    // Coupons: the code dialog open when the screen is made anew comes back as it was
    @Test
    public void couponCodeDialogShownAgainWhenTheScreenIsMadeAnew() throws Exception {
        FragmentActivity coupons = (FragmentActivity) openRow("我的优惠券");
        tap(coupons, coupons.getString(R.string.exchange));
        TestHost.idle(Duration.ofMillis(100));
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(coupons, saved);
        FragmentActivity again = Robolectric.buildActivity(coupons.getClass(), coupons.getIntent()).setup(saved).get();
        DialogFragment dialog = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("cardExchangeDialog");
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("兑换优惠码"));
    }

    // Points: balance, history by month, how to earn them, buy points
    @Test
    public void pointsShownAndBought() throws Exception {
        Activity points = openRow("我的积分");
        waitFor(points, "120");
        waitFor(points, "兑换比例：1积分=0.01元");
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> texts(points.getWindow().getDecorView()).stream().anyMatch(text -> text.startsWith("获取"))));

        points.findViewById(R.id.desc).performClick();
        waitFor(next(), "每日签到"); // how points are earned

        tap(points, "充值");
        Activity recharge = next();
        ((EditText) recharge.findViewById(R.id.input)).setText("500");
        waitFor(recharge, "人民币5.00");
        recharge.findViewById(R.id.btn_submit).performClick();
        Activity pay = next();
        assertTrue(pay instanceof PayNewActivity);
        waitUntil(Duration.ofSeconds(20), () -> !rows("orders", order -> "INTEGRAL".equals(Store.str(order, "orderType"))).isEmpty());
        JsonObject order = rows("orders", o -> "INTEGRAL".equals(Store.str(o, "orderType"))).get(0);
        assertEquals(5.0, Double.parseDouble(Store.str(order, "price")), 0.001);
        assertEquals(0, Store.num(order, "payStatus"));
        assertEquals(120, Store.num(student(), "integralRemaining"));
    }

    // Wallet: a top-up makes an unpaid order; a recharge card is credited to the balance
    @Test
    public void walletToppedUpAndRechargeCardCredited() throws Exception {
        Activity money = openRow("我的余额");
        tap(money, "充值");
        FragmentActivity recharge = (FragmentActivity) next();
        ((EditText) recharge.findViewById(R.id.input)).setText("100");
        recharge.findViewById(R.id.btn_submit).performClick();
        assertTrue(next() instanceof PayNewActivity);
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> !rows("orders", order -> "YUER".equals(Store.str(order, "orderType"))).isEmpty()));
        assertEquals(0, Store.num(rows("orders", order -> "YUER".equals(Store.str(order, "orderType"))).get(0), "payStatus"));

        Thread.sleep(500); // a second tap within half a second is taken for a double tap
        TestHost.tap(recharge.getWindow().getDecorView(), "充值卡充值");
        submitCode(recharge, "CARD-0100");
        click(dialogShowing("兑换成功").getWindow().getDecorView(), recharge.getString(R.string.i_know));
        assertTrue(recharge.isFinishing());
        waitFor(money, "150.00");
        assertEquals(150.0, Double.parseDouble(Store.str(student(), "recharge")), 0.001);
    }

    // Membership: level and expiry, the area, buying a term
    @Test
    public void membershipShownAndATermBought() throws Exception {
        Activity vip = openRow("我的会员");
        waitFor(vip, "黄金会员");
        waitFor(vip, "到期时间：2099-12-31");

        RecyclerView levels = vip.findViewById(R.id.recyclerview);
        levels.scrollToPosition(levels.getAdapter().getItemCount() - 1); // the user scrolls down to the levels
        tap(vip, "续费");
        Activity pay = next();
        assertTrue(pay instanceof PayNewActivity);
        waitUntil(Duration.ofSeconds(20), () -> !rows("orders", order -> "MEMBER".equals(Store.str(order, "orderType"))).isEmpty());
        JsonObject order = rows("orders", o -> "MEMBER".equals(Store.str(o, "orderType"))).get(0);
        assertEquals(598.0, Double.parseDouble(Store.str(order, "price")), 0.001);
        assertEquals(0, Store.num(order, "payStatus"));
    }

    // The VIP area from the home menu: the levels to buy, a term bought as an unpaid order, the member goods
    @Test
    public void vipAreaLevelBoughtAndMemberGoodsShown() throws Exception {
        ModeController.startVipAreaActivity(); // as the home menu's 会员 and the login redirect open it
        Activity area = next();
        waitUntil(Duration.ofSeconds(20), () -> ((ImageView) area.findViewById(R.id.img_vip)).getDrawable() != null); // the banner is in
        waitFor(area, "白银会员");
        waitFor(area, "月卡");
        tap(area, "升级"); // the gold member upgrades to a silver month
        assertTrue(next() instanceof PayNewActivity);
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> !rows("orders", order -> "MEMBER".equals(Store.str(order, "orderType"))).isEmpty()));
        JsonObject order = rows("orders", o -> "MEMBER".equals(Store.str(o, "orderType"))).get(0);
        assertEquals(30.0, Double.parseDouble(Store.str(order, "price")), 0.001);
        assertEquals(0, Store.num(order, "payStatus"));

        RecyclerView levels = area.findViewById(R.id.recyclerview);
        levels.scrollToPosition(levels.getAdapter().getItemCount() - 1); // down to the footer's way to the member goods
        TestHost.idle(Duration.ofMillis(500));
        area.findViewById(R.id.bt_enter).performClick();
        Activity goods = next();
        waitFor(goods, "初级会计实务精讲班");
    }

    // the question-bank rows of the 我的 tab, which the school's menu config turns on: my banks, my exams
    @Test
    public void myBanksAndMyExamsRowsOpenTheirScreens() throws Exception {
        assertTrue(openRow("我的题库").isFinishing()); // the route's screen hands on to my banks
        Activity banks = next();
        waitFor(banks, "可学题库(1)");
        banks.finish();
        waitFor(openRow("我的考试"), "初级会计实务月考");
    }

    // My certificates: a locked one asks for the details that unlock it
    @Test
    public void lockedCertificateTellsHowToUnlock() throws Exception {
        Activity certificates = openRow("我的证书");
        waitFor(certificates, "初级会计实务结业证书");
        tap(certificates, "未解锁");
        waitFor(certificates, "中级会计结业证书");
        rowWith(certificates.getWindow().getDecorView(), "中级会计结业证书").findViewById(R.id.iv_item_default).performClick();
        dialogShowing("解锁证书需要完善相关信息,请到PC端个人中心-证书荣誉中完善并解锁");
    }

    // My invite code, its rules and invitees
    @Test
    public void inviteesListed() throws Exception {
        Activity invite = openRow("我的邀请码");
        waitFor(invite, "已邀请人：2");
        tap(invite, "邀请规则");
        com.tencent.smtt.sdk.WebView rule = ShadowDialog.getLatestDialog().findViewById(com.gartaro.video.R.id.webview);
        assertEquals(server.baseUrl() + "appApi/invite/rule?companyId=" + Setting.getInstance().getCompanyId(), rule.getUrl());
        assertTrue(new String(new java.net.URL(rule.getUrl()).openStream().readAllBytes(), "UTF-8").contains("好友通过邀请码注册得 10 元代金券"));
        ShadowDialog.getLatestDialog().dismiss();
        tap(invite, "邀请记录");
        Activity records = next();
        waitFor(records, "小明 邀请了 小红");
        TextView title = TestHost.find(TestHost.root(records), "邀请记录");
        assertFalse(title.isEnabled()); // the school has one invite type: the title opens no picker
        assertEquals(CommonUtil.getColor(R.color.navigation_title_color), title.getCurrentTextColor());
    }

    // A learning code grants its course; an unknown code is refused
    @Test
    public void learningCodeRedeemed() throws Exception {
        Activity code = openRow("学习码兑换");
        ((EditText) code.findViewById(R.id.code_edit)).setText("STUDY-9999");
        code.findViewById(R.id.code_enter_btn).performClick();
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> "学习码无效".equals(ShadowToast.getTextOfLatestToast())));

        Thread.sleep(500); // the button takes one tap each half second
        ((EditText) code.findViewById(R.id.code_edit)).setText("STUDY-0001");
        code.findViewById(R.id.code_enter_btn).performClick();
        Activity granted = next();
        waitFor(granted, "经济法基础冲刺班");
        assertEquals(1, rows("enrollments", row -> Store.num(row, "userId") == 101 && Store.num(row, "classTypeId") == 2).size());
    }

    // Favourites in three tabs; a course taken out
    @Test
    public void favouriteCourseRemoved() throws Exception {
        Activity favourites = openRow("我的收藏");
        waitFor(favourites, "经济法基础冲刺班");
        waitFor(favourites, "小学教资笔面通关套餐");
        waitFor(favourites, "会计从业 30 天计划");
        waitFor(favourites, "58人学习");

        rowWith(favourites.getWindow().getDecorView(), "经济法基础冲刺班").findViewById(R.id.li_collect).performClick();
        waitUntil(Duration.ofSeconds(20), () -> !shows(favourites, "经济法基础冲刺班"));
        assertFalse(shows(favourites, "经济法基础冲刺班"));
        assertTrue(rows("collections", row -> Store.num(row, "userId") == 101 && Store.num(row, "classTypeId") == 2).isEmpty());
    }

    // A favourite course taken out while a second page waits: scrolling on to the end still brings every other one
    @Test
    public void favouriteRemovedBeforeTheNextPageLeavesNoOtherOut() throws Exception {
        for (int id = 100; id < 112; id++) { // twelve more favourites: thirteen in all, twelve a page
            JsonObject course = server.store().find("courses", "classTypeId", 2).deepCopy();
            course.addProperty("classTypeId", id);
            course.addProperty("id", id);
            course.addProperty("comId", 1000 + id);
            course.addProperty("name", "收藏课程" + id);
            server.store().add("courses", course);
            JsonObject favourite = new JsonObject();
            favourite.addProperty("userId", 101);
            favourite.addProperty("classTypeId", id);
            server.store().add("collections", favourite);
        }
        Activity favourites = openRow("我的收藏");
        waitFor(favourites, "经济法基础冲刺班");
        rowWith(favourites.getWindow().getDecorView(), "经济法基础冲刺班").findViewById(R.id.li_collect).performClick();
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> !shows(favourites, "经济法基础冲刺班")));

        RecyclerView list = (RecyclerView) rowWith(favourites.getWindow().getDecorView(), "收藏课程100").getParent();
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> { // down to the end, and up for the next page
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ((SmartRefreshLayout) list.getParent()).autoLoadMore();
            return shows(favourites, "收藏课程111");
        }));
    }

    // My courses and my packages
    @Test
    public void myCoursesAndPackagesListed() throws Exception {
        Activity courses = openRow("我的课程");
        waitFor(courses, "学习中(3)");
        waitFor(courses, "初级会计一对一面授");
        List<String> newestFirst = List.of("初级会计一对一面授", "中级会计免费体验课", "初级会计实务精讲班");
        assertEquals(newestFirst, shownOf(courses, newestFirst));
        TestHost.tap(courses.findViewById(R.id.img_back_close)); // the sort icon: oldest first
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> shownOf(courses, newestFirst).get(0).equals("初级会计实务精讲班")));

        Activity packages = openRow("我的课程包");
        waitFor(packages, "学习中(1)");
        waitFor(packages, "初级会计全科通关套餐");
        waitFor(packages, "学习进度：45%");
    }

    /** The 我的 tab of the given template, opened anew with its header shown. */
    private void openTemplate(int style) throws Exception {
        TemplateStyle template = YunApplation.getYunApplation().getMDaoSession().getTemplateStyleDao().loadAll().get(0);
        template.setPersonalCenterTemplateStyle(style);
        YunApplation.getYunApplation().getMDaoSession().getTemplateStyleDao().update(template);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(main.getTabPosition(R.string.my));
        waitFor(main, "好好学习");
    }

    /** The header's settings icon, seen and tapped: 设置 opens. */
    private void openSettingsFromHead() throws Exception {
        View setting = main.findViewById(R.id.toolbar_setting);
        assertTrue("settings icon not seen", waitUntil(Duration.ofSeconds(20), () -> setting.isShown() && setting.getWidth() > 0 && setting.getHeight() > 0));
        TestHost.tap(setting);
        Activity settings = next();
        assertEquals("SettingActivity", settings.getClass().getSimpleName());
        waitFor(settings, "设置");
    }

    // the 我的 tab of the second template: a row's title, the user's name and the settings icon open their screens
    @Test
    public void secondTemplateRowsAndHeadOpenTheirScreens() throws Exception {
        openTemplate(2);
        TestHost.tap(main.findViewById(R.id.user_name));
        assertEquals("ModifyUserInfoActivity", next().getClass().getSimpleName());
        openSettingsFromHead();
        ((RecyclerView) main.findViewById(R.id.user_my_list)).scrollToPosition(1); // the rows below the head
        assertEquals("MyCourseActivity", openRow("我的课程").getClass().getSimpleName());
    }

    // the 我的 tab of the third template: its header shows and its settings icon opens 设置
    @Test
    public void thirdTemplateHeadShownAndSettingsOpened() throws Exception {
        openTemplate(3);
        openSettingsFromHead();
    }

    /** The given names in the order the screen shows them. */
    private static List<String> shownOf(Activity screen, List<String> names) {
        List<String> shown = new ArrayList<>(texts(screen.getWindow().getDecorView()));
        shown.retainAll(names);
        return shown;
    }

    // Buy lesson hours of my one-to-one course: the order is made and left unpaid
    @Test
    public void lessonHoursOrdered() throws Exception {
        Activity courses = openRow("我的课程");
        tap(courses, "初级会计一对一面授");
        Activity course = next();
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> course.findViewById(R.id.tv_buy_lesson).isShown()));
        Thread.sleep(500);
        course.findViewById(R.id.tv_buy_lesson).performClick();
        Dialog hours = dialogShowing("课程：初级会计一对一面授");
        hours.findViewById(R.id.bt_ok).performClick();
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> !hours.isShowing()));
        JsonObject order = rows("orders", o -> "LESSON".equals(Store.str(o, "orderType"))).get(0);
        assertEquals(0, Store.num(order, "payStatus"));
    }

    // My protocols: read one and sign it
    @Test
    public void protocolReadAndSigned() throws Exception {
        Activity protocols = openRow("我的协议");
        waitFor(protocols, "课程服务协议");
        clickRow(protocols, "课程服务协议");
        Activity protocol = next();
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) protocol.findViewById(R.id.webview)).getView();
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("学员报名课程即同意本协议"));

        protocol.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitUntil(Duration.ofSeconds(20), protocol::isFinishing));
        assertEquals(2, Store.num(server.store().find("protocolRels", "id", 1), "agreementStatus"));
    }

    // My certificates: one without a picture, shown in the row that held another's, neither shows nor opens that picture
    @Test
    public void certificateWithoutPictureKeepsNoneFromTheRowBefore() throws Exception {
        Activity certificates = openRow("我的证书");
        waitFor(certificates, "初级会计实务结业证书");
        View row = rowWith(certificates.getWindow().getDecorView(), "初级会计实务结业证书");
        ImageView before = row.findViewById(R.id.iv_item_default);
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> before.getDrawable() != null));
        server.store().find("certificates", "cerId", 1).addProperty("delFlag", 1);
        JsonObject plain = server.store().find("certificates", "cerId", 1).deepCopy();
        plain.addProperty("cerId", 4);
        plain.addProperty("cerName", "财务软件操作证书");
        plain.addProperty("delFlag", 0);
        plain.remove("imgUrl");
        server.store().add("certificates", plain);
        ((SmartRefreshLayout) row.getParent().getParent()).autoRefresh(); // pulled down
        waitFor(certificates, "财务软件操作证书");
        ImageView picture = rowWith(certificates.getWindow().getDecorView(), "财务软件操作证书").findViewById(R.id.iv_item_default);
        assertNull(picture.getDrawable());
        picture.performClick();
        assertNull(waitForNextScreen(Duration.ofSeconds(2)));
    }

    // Points: settings the school refuses still leave the history shown and the loading dialog gone
    @Test
    public void pointsHistoryShownWhenTheSettingsAreRefused() throws Exception {
        server.api("usersIntegral/getIntegralConfigure", call -> Reply.fail(1, "积分设置不可用"));
        Activity points = openRow("我的积分");
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> texts(points.getWindow().getDecorView()).stream().anyMatch(text -> text.startsWith("获取"))));
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> !((BaseActivity) points).getIProgressDialog().isShowing()));
    }

    // Membership: a level bought from the screen shows as the user's own when the screen comes back
    @Test
    public void membershipBoughtShownAsOwnLevelWhenTheScreenComesBack() throws Exception {
        Activity vip = openRow("我的会员");
        waitFor(vip, "黄金会员");
        ((RecyclerView) vip.findViewById(R.id.recyclerview)).scrollToPosition(1); // down to the silver level
        tap(vip, "升级"); // its month
        Activity pay = next();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(vip);
        instrumentation.callActivityOnStop(vip);
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> !rows("orders", order -> "MEMBER".equals(Store.str(order, "orderType"))).isEmpty()));
        assertTrue(server.markOrderPaid(Store.str(rows("orders", order -> "MEMBER".equals(Store.str(order, "orderType"))).get(0), "orderId")));
        pay.finish();
        instrumentation.callActivityOnRestart(vip);
        instrumentation.callActivityOnStart(vip);
        instrumentation.callActivityOnResume(vip);
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> texts(rowWith(vip.getWindow().getDecorView(), "月卡")).contains("续费")));
    }

    // Coupons: a goods coupon in the row that showed a course coupon before shows its own link, not that coupon's scope
    @Test
    public void goodsCouponInARowUsedBeforeShowsItsOwnLink() throws Exception {
        FragmentActivity coupons = (FragmentActivity) openRow("我的优惠券");
        waitFor(coupons, "可用于所有课程");
        server.store().find("userCoupons", "id", 1).addProperty("status", 1); // OFF8 used on an order meanwhile
        tap(coupons, coupons.getString(R.string.exchange));
        submitCode(coupons, "NEW50");
        click(dialogShowing("兑换成功").getWindow().getDecorView(), coupons.getString(R.string.i_know));
        waitFor(coupons, "查看可用商品");
        assertFalse(shows(coupons, "可用于所有课程"));
    }

    // My downloads: the live-replay tab made anew from its saved state (the phone turned) loads its list again
    @Test
    public void replayDownloadsShownAgainWhenTheScreenIsMadeAnew() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        FragmentActivity downloads = (FragmentActivity) openRow("我的缓存");
        tap(downloads, "直播缓存");
        waitFor(downloads, "暂无缓存内容");
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(downloads, saved);
        Activity again = Robolectric.buildActivity(downloads.getClass(), downloads.getIntent()).setup(saved).get();
        waitFor(again, "暂无缓存内容");
    }

    // VIP area member goods: a pull the school turns down shows its message and ends, and the goods stay
    @Test
    public void vipAreaGoodsPullTurnedDownEnds() throws Exception {
        ModeController.startVipAreaActivity();
        Activity area = next();
        waitFor(area, "白银会员");
        RecyclerView levels = area.findViewById(R.id.recyclerview);
        levels.scrollToPosition(levels.getAdapter().getItemCount() - 1); // down to the footer's way to the member goods
        TestHost.idle(Duration.ofMillis(500));
        tap(area, "进入");
        Activity goods = next();
        waitFor(goods, "初级会计实务精讲班");
        server.api("vip/vipPrivilege", call -> Reply.fail(1, "会员专区维护中"));
        SmartRefreshLayout pull = (SmartRefreshLayout) rowWith(goods.getWindow().getDecorView(), "初级会计实务精讲班").getParent().getParent();
        pull.autoRefresh(); // pulled down
        assertTrue(waitUntil(Duration.ofSeconds(20), () -> ShadowToast.showedToast("会员专区维护中")));
        assertTrue(waitUntil(Duration.ofSeconds(5), () -> !pull.isRefreshing()));
        assertTrue(shows(goods, "初级会计实务精讲班"));
    }

    // My favourites made anew from their saved state (the phone turned) show their tabs again, and the plans tab opens
    @Test
    public void favouritesShownAgainWhenTheScreenIsMadeAnew() throws Exception {
        FragmentActivity favourites = (FragmentActivity) openRow("我的收藏");
        waitFor(favourites, "会计从业 30 天计划");
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(favourites, saved);
        Activity again = Robolectric.buildActivity(favourites.getClass(), favourites.getIntent()).setup(saved).get();
        waitFor(again, "小学教资笔面通关套餐");
        tap(again, "培训计划");
        waitFor(again, "会计从业 30 天计划");
    }

    // Coupons: a code typed into the code dialog that came back with the screen made anew (the phone turned) is redeemed
    @Test
    public void couponCodeRedeemedInTheDialogBroughtBackWithTheScreen() throws Exception {
        FragmentActivity coupons = (FragmentActivity) openRow("我的优惠券");
        waitFor(coupons, "未使用(1)");
        tap(coupons, coupons.getString(R.string.exchange));
        TestHost.idle(Duration.ofMillis(100));
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(coupons, saved);
        FragmentActivity again = Robolectric.buildActivity(coupons.getClass(), coupons.getIntent()).setup(saved).get();
        View code = ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("cardExchangeDialog")).getDialog().getWindow().getDecorView();
        ((EditText) code.findViewById(R.id.input)).setText("NEW50");
        TestHost.tap(code, "兑换");
        click(dialogShowing("兑换成功").getWindow().getDecorView(), again.getString(R.string.i_know));
        waitFor(again, "未使用(2)");
    }

    // Wallet: a card code typed into the card dialog that came back with the screen made anew (the phone turned) is credited
    @Test
    public void rechargeCardCreditedFromTheDialogBroughtBackWithTheScreen() throws Exception {
        Activity money = openRow("我的余额");
        tap(money, "充值");
        FragmentActivity recharge = (FragmentActivity) next();
        Thread.sleep(500); // a second tap within half a second is taken for a double tap
        TestHost.tap(recharge.getWindow().getDecorView(), "充值卡充值");
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(recharge, saved);
        FragmentActivity again = Robolectric.buildActivity(recharge.getClass(), recharge.getIntent()).setup(saved).get();
        View card = ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("cardExchangeDialog")).getDialog().getWindow().getDecorView();
        ((EditText) card.findViewById(R.id.input)).setText("CARD-0100");
        TestHost.tap(card, "提交");
        click(dialogShowing("兑换成功").getWindow().getDecorView(), again.getString(R.string.i_know));
        assertTrue(again.isFinishing());
        assertEquals(150.0, Double.parseDouble(Store.str(student(), "recharge")), 0.001);
    }
}
