package com.melteto.dhxt.wxapi;

import com.pelmevo.gamesdk.activity.WXBackactivity;

/**
 * The entry that WeChat calls back in the app's own wxapi package; the SDK's WXBackactivity opens
 * the pay mini program and hands its reply to the cashier.
 */
public class WXEntryActivity extends WXBackactivity {
}
