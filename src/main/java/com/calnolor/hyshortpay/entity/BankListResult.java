/*
 * Reply detail of queryBoundCards. The list is returned as stored and stays null until setBankList
 * is called.
 */
package com.calnolor.hyshortpay.entity;

import java.util.List;

/**
 * The cards the user has bound for quick pay.
 */
public class BankListResult {
    private List<ShortPayBankInfo> bankList;

    public List<ShortPayBankInfo> getBankList() {
        return bankList;
    }

    public void setBankList(List<ShortPayBankInfo> bankList) {
        this.bankList = bankList;
    }
}
