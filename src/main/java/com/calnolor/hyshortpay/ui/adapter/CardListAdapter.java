/*
 * Turns each bound card into one row label and passes the labels, with the row colors, to
 * BankListAdapter. The label is the bank's display name from the provider client, a space, then
 * the card number.
 */
package com.calnolor.hyshortpay.ui.adapter;

import android.content.Context;

import com.calnolor.hyshortpay.api.ShortPayApi;
import com.calnolor.hyshortpay.entity.ShortPayBankInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists bound cards as bank name and masked card number.
 */
public class CardListAdapter extends BankListAdapter {

    public CardListAdapter(Context context, List<ShortPayBankInfo> cards, int itemBackground, int itemTextColor, ShortPayApi api) {
        super(context, labels(cards, api), itemBackground, itemTextColor);
    }

    private static List<String> labels(List<ShortPayBankInfo> cards, ShortPayApi api) {
        List<String> labels = new ArrayList<>();
        // One label per card, in list order; an empty list gives no rows.
        for (ShortPayBankInfo card : cards) {
            labels.add(api.bankName(card.getBankCode()) + " " + card.getCardNum());
        }
        return labels;
    }
}
