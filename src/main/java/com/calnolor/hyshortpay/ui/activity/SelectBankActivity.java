/*
 * Bank picker for binding a card. The radio group sets cardType to 0 for saving or 1 for credit
 * and refreshes the list. A row tap stores a bank code in HyPayManager, then requests the bank's
 * details. That code comes from the bound card when the list shows cached cards, and is parsed
 * from the bank code array otherwise.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.HyPayManager;
import com.calnolor.hyshortpay.ui.activity.logic.LogicSelectBankActivity;

/**
 * Pick debit or credit, then the bank of the card to bind.
 */
public class SelectBankActivity extends LogicSelectBankActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pribetra_activity_select_bank);
        bankTypeGroup = findViewById(R.id.pribetra_bank_type);
        debitRadio = findViewById(R.id.pribetra_debit);
        creditRadio = findViewById(R.id.pribetra_credit);
        bankListView = findViewById(R.id.pribetra_bank_list);
        confirmButton = findViewById(R.id.pribetra_confirm);
        cardLayout = findViewById(R.id.pribetra_card_layout);
        handler = new SelectBankHandler(this);
        // The && short-circuits, so size() is called only when hasBankList returns true.
        hasCachedCards = hasBankList() && HyPayManager.getInstance().getBankInfoList().size() > 0;
        bankTypeGroup.setOnCheckedChangeListener(this);
        bankListView.setOnItemClickListener(this);
        confirmButton.setOnClickListener(this);
        showBankList();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the credit radio maps to 0, including -1 when the group is
        // cleared.
        cardType = checkedId == R.id.pribetra_credit ? 1 : 0;
        showBankList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (bankListView.getAdapter() == cardAdapter) {
            HyPayManager.getInstance().setBankCode(cardList.get(position).getBankCode());
        } else {
            // The string is parsed as an int, so "-2" gives a credit bank code of -2. A
            // non-numeric entry throws NumberFormatException.
            HyPayManager.getInstance().setBankCode(Integer.parseInt(bankNameArray[position]));
        }
        requestBankInfo();
    }

    @Override
    public void onClick(View v) {
        // Uses whatever bank code is stored. If no row was chosen, that code may be left over from
        // an earlier tap or session.
        requestBankInfo();
    }
}
