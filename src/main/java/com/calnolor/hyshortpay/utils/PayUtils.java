/*
 * Forwards to the manager singleton's reset, so callers end a session with one static call.
 */
package com.calnolor.hyshortpay.utils;

import com.calnolor.hyshortpay.api.HyPayManager;

/**
 * Ends a short-pay session once its result is reported.
 */
public class PayUtils {

    public static void reset() {
        HyPayManager.getInstance().reset();
    }
}
