/*
 * Lets the user pick a bank by card type for short payment, then moves on to card binding through
 * two background requests. showBankList sets the debit and credit radio visibility from
 * cachedBankNames and passes them to loadBankCards. loadBankCards either lists cached cards of the
 * current cardType or hides the card area, and every path ends in setupBankList, which filters
 * bank codes by sign and starts submitAuth. Worker threads report through SelectBankHandler with
 * codes 4162/4163 for authorization and 4164/4165 for bank info. A successful authorization stores
 * authUid, which the 4164 branch later hands to the binding screen chosen by cardType.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calnolor.hyshortpay.api.HyPayManager;
import com.calnolor.hyshortpay.entity.ApiResponse;
import com.calnolor.hyshortpay.entity.InputsInfoResult;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ShortPayBankInfo;
import com.calnolor.hyshortpay.ui.adapter.BankListAdapter;
import com.calnolor.hyshortpay.ui.adapter.CardListAdapter;
import com.calnolor.hyshortpay.ui.activity.BindingCreditCardActivity;
import com.calnolor.hyshortpay.ui.activity.BindingSavingCardActivity;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.utils.LogUtils;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class LogicSelectBankActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener {

	protected CardListAdapter cardAdapter;
	protected BankListAdapter bankAdapter;
	protected RadioGroup bankTypeGroup;
	protected RadioButton debitRadio;
	protected RadioButton creditRadio;
	protected List<String> bankNames;

	/**
	 * Selects which half of the bank codes applies: 0 keeps positive codes (debit), 1 keeps
	 * negative codes (credit).
	 */
	protected int cardType;
	protected ListView bankListView;
	protected Button confirmButton;
	protected SelectBankHandler handler;
	/**
	 * Set only when a 4162 authorization reply arrives.
	 */
	private String shortPayCode;
	protected String[] bankNameArray;
	/**
	 * When false, loadBankCards hides the card layout and confirm button, and setupBankList sends
	 * a null uid to authorization.
	 */
	protected boolean hasCachedCards;
	/**
	 * Passed to submitAuth, replaced by each 4162 reply, and forwarded to the binding screen as
	 * the "auth_uid" extra.
	 */
	private String authUid;

	/**
	 * With cached cards and a non-empty manager list, keeps only entries whose type equals
	 * cardType, and type 0 also shows the debit radio. setupBankList runs before the card adapter
	 * is set, so bankListView ends up showing cards, not bank names. That branch also filters
	 * getBankNames() instead of the banks argument.
	 */
	private void loadBankCards(String[] banks) {
		if (hasCachedCards) {
			if (HyPayManager.getInstance().getBankInfoList().size() > 0) {
				cardList = new ArrayList();
				for (ShortPayBankInfo bankInfo : HyPayManager.getInstance()
						.getBankInfoList()) {
					if (bankInfo.getCardType() == cardType) {
						if (cardType == 0 || bankInfo.getCardType() == 0) {
							debitRadio.setVisibility(View.VISIBLE);
							cardList.add(bankInfo);
						} else if (cardType == 1 || bankInfo.getCardType() == 1) {
							cardList.add(bankInfo);
						}
					}
					// Runs for every entry, matching or not, so the manager keeps the cards info
					// of the last entry in the list.
					HyPayManager.getInstance().setCardsInfo(bankInfo.getCardsInfo());
					LogUtils.log("getCardsInfo:" + bankInfo.getCardsInfo());
				}
				setupBankList(HyPayManager.getInstance().getBankNames());
				cardAdapter = new CardListAdapter(this, cardList,
						itemBackground, itemTextColor, apiClient);
				bankListView.setAdapter(cardAdapter);
			} else {
				setupBankList(banks);
			}
		} else {
			cardLayout.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			setupBankList(banks);
		}

	}

	/**
	 * Every call starts a submitAuth request. Codes are numeric strings; zero fits neither type.
	 * Example: {"3","-7","0"} with cardType 1 yields {"-7"}. A non-numeric code makes
	 * Integer.valueOf throw NumberFormatException.
	 */
	protected void setupBankList(String[] banks) {
		if (!hasCachedCards) {
			authUid = null;
		}
		submitAuth(authUid); // 获取authUid以便提交获取并初始化短代支付。
		bankNames = new ArrayList<String>();
		for (int i = 0; i < banks.length; i++) {
			if ((cardType == 0) && (Integer.valueOf(banks[i]) > 0)) {
				bankNames.add(banks[i]);
			} else if ((cardType == 1)
					&& (Integer.valueOf(banks[i]) < 0)) {
				bankNames.add(banks[i]);
			}
		}
		bankNameArray = bankNames.toArray(new String[bankNames.size()]);
		bankAdapter = new BankListAdapter(this, bankNameArray, itemBackground,
				itemTextColor);
		bankListView.setAdapter(bankAdapter);
	}

	/**
	 * On success posts 4164 unless cancelled became true meanwhile. A failed response or an
	 * exception posts 4165 whatever the cancelled flag, so the progress dialog is still dismissed.
	 */
	protected void requestBankInfo() {
		cancelled = false;
		progressDialog = showProgress(this, "", "正在获取银行信息...");
		ThreadUtils.execute(new Runnable() {
			public void run() {
				try {
					ApiResponse ap = buildQueryRequest();
					if (ap.isFailed()) {
						handler.sendMessage(MessageFactory.createInfoMessage(4165, ap));
						return;
					}else {
						if (!cancelled) {
							handler.sendMessage(MessageFactory.createDetailMessage(4164, ap));
						}
					}
				} catch (Exception e) {
					handler.sendMessage(MessageFactory.createErrorMessage(4165, e,
							"银行信息获取失败!"));
				}
			}
		});
	}

	/**
	 * Shows a toast instead when hasBankNames reports no names.
	 */
	protected void showBankList() {
		if (hasBankNames()) {
			if (hasBanksOfType(0, cachedBankNames)) {
				debitRadio.setVisibility(View.VISIBLE);
			} else {
				debitRadio.setVisibility(View.GONE);
			}
			if (hasBanksOfType(1, cachedBankNames)) {
				creditRadio.setVisibility(View.VISIBLE);
			} else {
				creditRadio.setVisibility(View.GONE);
			}
			loadBankCards(cachedBankNames);
		} else {
			toaster.showToast(this, "没有对应的银行列表");
		}
	}

	/**
	 * Returns at the first code whose sign matches the type. Example: type 0 with {"-2","5"}
	 * returns true at "5"; an empty array returns false.
	 */
	protected boolean hasBanksOfType(int type,
			String[] banks) {
		for (int i = 0; i < banks.length; i++) {
			if ((type == 0)
					&& (Integer.valueOf(banks[i]) > 0)) {
				return true;
			} else if ((type == 1)
					&& (Integer.valueOf(banks[i]) < 0)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sends merchant id, order number, token id, uid and cardType. It posts 4162 on success unless
	 * cancelled, and 4163 on failure or exception.
	 */
	protected void submitAuth(
			final String uid) {
		cancelled = false;
		progressDialog = showProgress(this, "", "请稍后...");
		ThreadUtils.execute(new Runnable() {
			public void run() {
				try {
					LogUtils.log("authUid:" + uid);
					ApiResponse ap = apiClient.authorize(HyPayManager
							.getInstance().getMerchantId(),
							HyPayManager.getInstance().getOrderNo(),
							HyPayManager.getInstance().getTokenId(), uid,
							cardType);
					if (ap.isFailed()) {
						handler.sendMessage(MessageFactory.createInfoMessage(4163, ap));
						return;
					}
					if (!cancelled) {
						handler.sendMessage(MessageFactory.createDetailMessage(4162, ap));
					}
				} catch (Exception e) {
					handler.sendMessage(MessageFactory.createErrorMessage(4163, e, "提交失败!"));
				}

			}
		});
	}

	/**
	 * True only when cardList was never assigned; an assigned but empty list gives false.
	 */
	protected boolean isCardListEmpty() {
		return cardList == null;
	}

	@Override
	protected ApiResponse buildQueryRequest() {
		return apiClient.queryBankList(HyPayManager
				.getInstance().getMerchantId(), 18, HyPayManager
				.getInstance().getSavingCardCount());
	}

	@Override
	protected ApiResponse buildPayRequest() {
		return null;
	}

	/**
	 * Holds the activity only weakly, so queued messages do not keep a finished activity
	 * reachable; once it is collected, messages are ignored.
	 */
	public class SelectBankHandler extends Handler {
		private WeakReference<LogicSelectBankActivity> activityRef = null;

		public SelectBankHandler(LogicSelectBankActivity activity) {
			this.activityRef = new WeakReference<LogicSelectBankActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LogicSelectBankActivity activity = (LogicSelectBankActivity) activityRef
					.get();
			if (activity != null) {
				switch (msg.what) {
				case 4165:
					progressDialog.dismiss();
					toaster.showToast(getApplicationContext(),
							msg.obj.toString());
					break;
				case 4164:
					progressDialog.dismiss();
					Bundle shortpayBundle = new Bundle();
					// Whatever the latest 4162 reply stored, or null if none has arrived or
					// hasCachedCards was false.
					shortpayBundle.putString("auth_uid", authUid);
					LogUtils.log("GET_INPUTS_INFO_SUCCESS:"+authUid);
					InputsInfoResult inputsInfoResult = (InputsInfoResult) msg.obj;
					HyPayManager.getInstance().setInputsInfo(
							inputsInfoResult.getInputsInfo());
					// A debit bank (card type 0) sends the user to savings-card binding, otherwise to
					// credit-card binding; this screen closes either way.
					if (cardType == 0) {
						openActivity(BindingSavingCardActivity.class,
								shortpayBundle);
						closeActivity();
					} else {
						openActivity(BindingCreditCardActivity.class,
								shortpayBundle);
						closeActivity();
					}
					break;
				case 4163:
					progressDialog.dismiss();
					toaster.showToast(getApplicationContext(),
							msg.obj.toString());
					return;
				case 4162:
					progressDialog.dismiss();
					PaymentReturnInfo returnInfo = (PaymentReturnInfo) msg.obj;
					// The authorization reply is saved to the manager with status -2 before its
					// code and uid are read.
					returnInfo.setStatus(-2);
					HyPayManager.getInstance().setPaymentReturnInfo(returnInfo);
					shortPayCode = returnInfo.getShortPayCode();
					authUid = returnInfo.getAuthUid();
					LogUtils.log("INIT_SHORT_PAY_SUCCESS:"+authUid);
					// Both empty and non-empty codes end handling here; the code and authUid are
					// only stored for later use.
					if (TextUtils.isEmpty(shortPayCode)) {
						return;
					}
				}
			}
		}
	}
}
