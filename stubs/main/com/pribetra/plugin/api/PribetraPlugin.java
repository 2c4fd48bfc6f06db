package com.pribetra.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the outside payment plugin behind the cashier's hfb_ali channel, which no registry
 * serves. pay opens its payment page, which returns to the caller at once with result code 4128
 * and respCode "01" (paid) or "02" (unpaid). It answers unpaid unless a test's own call sets paid.
 */
public class PribetraPlugin {
    private static boolean paid;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void pay(Activity activity, String payUrl) {
        activity.startActivityForResult(new Intent(activity, PayPage.class).putExtra("payUrl", payUrl), 4128);
    }

    /**
     * The plugin's payment page.
     */
    public static class PayPage extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(4128, new Intent()
                    .putExtra("respCode", paid ? "01" : "02")
                    .putExtra("respMessage", paid ? "支付成功" : "未支付"));
            finish();
        }
    }
}
