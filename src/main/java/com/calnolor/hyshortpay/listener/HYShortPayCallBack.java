/*
 * There is one method only, so every status, paid or not, reaches the caller through onSuccess.
 */
package com.calnolor.hyshortpay.listener;

import org.json.JSONObject;

/**
 * The short-pay result handed back to the caller: token_id, status (1 paid), pay_amt, and
 * total_amt and pay_type when paid.
 */
public interface HYShortPayCallBack {
    void onSuccess(JSONObject result);
}
