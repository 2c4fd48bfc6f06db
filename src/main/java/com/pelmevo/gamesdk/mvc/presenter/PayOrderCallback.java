/*
 * Handles the server reply to PayPresenter.requestPay. The body is parsed into a SignUrl stored on
 * the presenter, a payment route is chosen, and the matching PayPresenter method is called. Those
 * methods read signUrl and payUrl, so both are set here before any dispatch. Error codes are
 * turned into a message for view.onError.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import android.text.TextUtils;

import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;
import com.pelmevo.gamesdk.utils.UrlCipherHelper;

class PayOrderCallback implements ResultCallback {
    private final PayPresenter presenter;

    PayOrderCallback(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String data) {
        // 数据解析
        presenter.signUrl = ResponseParser.parseSignUrl(data);
        if (presenter.signUrl.code == 0) {
            String payid = presenter.signUrl.getData().getPay().getPayid();
            int iswap = presenter.signUrl.getData().getPay().getIswap();
            int isminiprogram = presenter.signUrl.getData().getPay().getIsminiprogram();
            String payurl = presenter.signUrl.getData().getPay().getPayurl();

            // payUrl is overwritten only when the reply carries a non-empty payurl. Otherwise the
            // value from an earlier reply stays in place.
            if (!TextUtils.isEmpty(payurl)) {
                presenter.payUrl = UrlCipherHelper.decryptUrlParam(payurl);
            }

            // Route priority is iswap, then isminiprogram, then payid. payid is consulted only
            // when neither flag is 1. For example, iswap 0, isminiprogram 1 and payid ali go to
            // the mini-program branch, and Alipay is never started.
            if (iswap == 1) {
                if (presenter.view != null) {
                    presenter.view.onStart();
                }
                presenter.openWapPayUrl();

            } else if(isminiprogram == 1){
                // 小程序支付
                if (presenter.view != null) {
                    presenter.view.onStart();
                    // The mini-program route depends on the view. Appid, user name, path and
                    // mini-program type all come from the same pay block, and with no view
                    // attached nothing is started.
                    presenter.view.onDetails(presenter.signUrl.getData().getPay().getAppid(),presenter.signUrl.getData().getPay().getUserName(),presenter.signUrl.getData().getPay().getPath(),presenter.signUrl.getData().getPay().getMiniprogramType());
                }

            } else {
                // An unknown payid matches no branch, so neither onStart nor a payment happens. A
                // reply without payid makes equals throw NullPointerException.
                if (payid.equals("voucher")) {
                    // 代金券
                    if (presenter.view != null) {
                        presenter.view.onStart();
                    }
                    // Voucher orders have no external payment step; payVoucher reports success at
                    // once.
                    presenter.payVoucher();
                } else if (payid.equals("ali")) {
                    // 支付宝
                    if (presenter.view != null) {
                        presenter.view.onStart();
                    }
                    presenter.payAli();
                } else if (payid.equals("hfb_ali")) {
                    // hfb 支付宝
                    if (presenter.view != null) {
                        presenter.view.onStart();
                    }
                    presenter.payHfbAli();
                } else if (payid.equals("yb_ali")) {
                    // yb 支付宝
                    if (presenter.view != null) {
                        presenter.view.onStart();
                    }
                    presenter.payYbAli();
                } else if (payid.equals("hfb_wx")) {
                    // hfb 微信
                    if (presenter.view != null) {
                        presenter.view.onStart();
                    }
                    presenter.payHfbWeixin();
                } else if (payid.equals("yb_wx")) {
                    // yb 微信
                    if (presenter.view != null) {
                        presenter.view.onStart();
                    }
                    presenter.payYbWeixin();
                } else if (payid.equals("hfb_bank")) {
                    // hfb 银行卡
                    if (presenter.view != null) {
                        presenter.view.onStart();
                    }
                    presenter.payHfbBank();
                } else if (payid.equals("yb_bank")) {
                    // yb 银行卡
                    if (presenter.view != null) {
                        presenter.view.onStart();
                    }
                    presenter.payYbBank();
                }
            }
        } else {
            if (presenter.view != null) {
                // onStart is called before any error is shown, matching the success routes.
                presenter.view.onStart();
            }
            // Codes 1 to 10 show a generic system error with the number; for example, code 3 gives
            // 系统错误(3). Zero never reaches here, and negative or larger codes show the server's
            // msg.
            if (presenter.signUrl.code > 0 && presenter.signUrl.code <= 10) {
                // 系统自己的错误码，展示自定义错误信息
                if (presenter.view == null) {
                    return;
                }
                presenter.view.onError(String.format("系统错误(%s)", presenter.signUrl.code));
            } else {
                // 显示服务端返回的信息
                if (presenter.view == null) {
                    return;
                }
                presenter.view.onError(presenter.signUrl.msg);
            }
        }
    }

    @Override
    public void onSuccess(String data) {
        // The string received here is passed directly to view.onError after onStart.
        if (presenter.view == null) {
            return;
        }
        presenter.view.onStart();
        presenter.view.onError(data);
    }
}
