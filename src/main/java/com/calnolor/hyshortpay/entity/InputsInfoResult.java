/*
 * Reply detail of queryBankList. The field list is kept as one string and is not split here.
 */
package com.calnolor.hyshortpay.entity;

/**
 * The inputs a bank asks for when binding a card, as a comma-separated list of field names.
 */
public class InputsInfoResult {
    private String inputsInfo;

    public String getInputsInfo() {
        return inputsInfo;
    }

    public void setInputsInfo(String inputsInfo) {
        this.inputsInfo = inputsInfo;
    }
}
