/*
 * Collects up to three card number and password pairs and joins them into one payload for a card
 * payment request. requestCardInfo fetches card rules on a worker thread, and
 * UcardPaymentHandler's 4161 branch applies them, setting input type and maximum length on every
 * number and password field. collectInput reads the visible rows, checks each pair with
 * validateCard, and builds payloadData. buildPayRequest then sends that payload with the merchant
 * id, order number and token id, so collectInput must succeed first for the payload to be current.
 * onKeyDown intercepts the back key to record a result and show an exit prompt.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.HyPayManager;
import com.calnolor.hyshortpay.entity.ApiResponse;
import com.calnolor.hyshortpay.entity.CardInfo;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.PayChannelUtils;
import com.calnolor.hyshortpay.utils.ThreadUtils;

import java.lang.ref.WeakReference;

public abstract class LogicUcardPaymentActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener {

	private String cardNoHeadText;
	private String cardNoTailText;
	private String cardNo;
	private String cardPassword1;
	private String cardNo2;
	private String cardNoHead2;
	private String cardNoTail2;
	private String cardPassword2;
	private String cardNo3;
	private String cardNoHead3;
	private String cardNoTail3;
	private String cardPassword3;
	/**
	 * One "number,password,0" entry per card, joined by "|"; written only by collectInput.
	 */
	private String payloadData;
	protected UcardPaymentHandler handler;
	protected View cardFormView;
	protected TextView titleText;
	protected Button submitButton;
	protected Button cancelButton;
	protected ScrollView scrollView;
	protected Button payButton;
	protected LinearLayout firstCardLayout;
	protected LinearLayout secondCardLayout;
	protected LinearLayout thirdCardLayout;
	protected EditText cardNoHeadInput;
	protected EditText cardNoTailInput;
	protected EditText cardNoHeadInput2;
	protected EditText cardNoTailInput2;
	protected EditText cardNoHeadInput3;
	protected EditText cardNoTailInput3;
	protected ImageButton clearButton1;
	protected ImageButton clearButton2;
	protected ImageButton clearButton3;
	protected ImageButton clearButton4;
	protected ImageButton clearButton5;
	protected ImageButton clearButton6;
	protected EditText cardPasswordInput1;
	protected EditText cardPasswordInput2;
	protected EditText cardPasswordInput3;
	protected ImageButton showPasswordButton1;
	protected ImageButton showPasswordButton2;
	protected ImageButton showPasswordButton3;
	protected int cardKind;
	/**
	 * Example: 1 hides rows two and three; 2 shows only row two; 3 shows both. Any count above 3
	 * shows row two and hides row three.
	 */
	protected void setCardRowsVisible(int cardCount) {
		secondCardLayout.setVisibility(cardCount < 2 ? View.GONE
				: View.VISIBLE);
		thirdCardLayout.setVisibility(cardCount == 3 ? View.VISIBLE
				: View.GONE);
	}

	/**
	 * Each card number is the trimmed head plus the trimmed tail. Example with two visible rows:
	 * "AAAA…,P1,0|BBBB…,P2,0". It stops at the first invalid pair after validateCard's toast, and
	 * payloadData may then already hold the earlier cards.
	 */
	protected boolean collectInput() {
		cardNoHeadText = cardNoHeadInput.getText().toString().trim();
		cardNoTailText = cardNoTailInput.getText().toString().trim();
		cardNo = cardNoHeadText + cardNoTailText;
		cardPassword1 = cardPasswordInput1.getText().toString().trim();
		if (!validateCard(cardNo, cardPassword1)) {
			return false;
		}
		payloadData = (cardNo + "," + cardPassword1 + "," + 0);
		// Only visible rows are read, so setCardRowsVisible decides how many cards enter the
		// payload.
		if (secondCardLayout.getVisibility() == View.VISIBLE) {
			cardNoHead2 = cardNoHeadInput2.getText().toString().trim();
			cardNoTail2 = cardNoTailInput2.getText().toString().trim();
			cardNo2 = cardNoHead2 + cardNoTail2;
			cardPassword2 = cardPasswordInput2.getText().toString().trim();
			if (!validateCard(cardNo2, cardPassword2)) {
				return false;
			}
			payloadData = (payloadData + "|" + cardNo2 + "," + cardPassword2
					+ "," + 0);
		}

		if (thirdCardLayout.getVisibility() == View.VISIBLE) {
			cardNoHead3 = cardNoHeadInput3.getText().toString().trim();
			cardNoTail3 = cardNoTailInput3.getText().toString().trim();
			cardNo3 = cardNoHead3 + cardNoTail3;
			cardPassword3 = cardPasswordInput3.getText().toString().trim();
			if (!validateCard(cardNo3, cardPassword3)) {
				return false;
			}
			payloadData = (payloadData + "|" + cardNo3 + "," + cardPassword3
					+ "," + 0);

		}
		return true;
	}

	/**
	 * Pay type 0 accepts only 16-character numbers; any other pay type also accepts 3 characters,
	 * so "123" passes only then. The password must be exactly 16 characters after trimming.
	 */
	private boolean validateCard(String cardNo, String cardPassword) {
		if (HyPayManager.getInstance().getPayType()==0) {
			if (cardNo.length() != 16) {
				toaster.showToast(this, "请输入16位有效卡号");
				return false;
			}
		}else {
			if (cardNo.length()!=3&&cardNo.length()!=16) {
				toaster.showToast(this, "请输入最后3位或者16位有效卡号");
				return false;
			}
		}
		if (cardPassword.length() != 16) {
			toaster.showToast(this, "请输入16位有效卡密");
			return false;
		}
		return true;
	}

	/**
	 * The kind is converted to EditText input-type flags by PayChannelUtils.toFlagValue.
	 */
	private void setInputTypeFor(int kindOfInputType, EditText editText) {
		editText.setInputType(PayChannelUtils.toFlagValue(kindOfInputType));
	}

	/**
	 * Replaces any filters already on the field with this single LengthFilter.
	 */
	private void limitLength(EditText inputText, int lenth) {
		inputText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(lenth) });
	}

	/**
	 * Queries with the merchant id and 10. It posts 4161 on success unless cancelled, and 4160 on
	 * failure or exception so the dialog still closes.
	 */
	protected void requestCardInfo() {
		cancelled = false;
		progressDialog = showProgress(this, "", "正在获取卡信息...");
		ThreadUtils.execute(new Runnable() {
			public void run() {
				try {
					ApiResponse ap = apiClient.queryCardInfo(
							HyPayManager.getInstance().getMerchantId(), 10);
					if (ap.isFailed()) {
						handler.sendMessage(MessageFactory.createInfoMessage(4160, ap));
						return;
					}else {
						if (!cancelled) {
							handler.sendMessage(MessageFactory.createDetailMessage(4161, ap));
						}
					}
				} catch (Exception e) {
					handler.sendMessage(MessageFactory.createErrorMessage(4160, e,
							"连接服务器出错"));
				}
			}
		});
	}

	@Override
	protected ApiResponse buildQueryRequest() {
		return null;
	}

	@Override
	protected ApiResponse buildPayRequest() {
		return apiClient.payWithCards(HyPayManager
				.getInstance().getMerchantId(), HyPayManager
				.getInstance().getOrderNo(), HyPayManager
				.getInstance().getTokenId(), 10, payloadData);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// keyCode 4 is KEYCODE_BACK; any other key, or a pay type that checkPayType rejects, gets
		// default handling.
		if ((!checkPayType("ucard_pay")) || (keyCode != 4)) {
			return super.onKeyDown(keyCode, event);
		}
		// A placeholder result with status -2 and order id "0" is created only when none is
		// stored, so an existing result is kept.
		if (HyPayManager.getInstance().getPaymentReturnInfo() == null) {
			PaymentReturnInfo paymentReturnInfo = new PaymentReturnInfo();
			paymentReturnInfo.setStatus(-2);
			paymentReturnInfo.setMerchantId(HyPayManager.getInstance()
					.getMerchantId());
			paymentReturnInfo.setOrderId(String.valueOf(0));
			paymentReturnInfo.setOrderNo(HyPayManager.getInstance()
					.getOrderNo());
			HyPayManager.getInstance().setPaymentReturnInfo(paymentReturnInfo);
		}
		showExitPrompt(getResources().getString(R.string.exit_prompt_content1));
		// Consuming the key stops the default back action; the exit prompt takes over.
		return true;
	}

	/**
	 * Keeps the activity only through a weak reference; messages arriving after it is collected do
	 * nothing.
	 */
	public class UcardPaymentHandler extends Handler {
		private WeakReference<LogicUcardPaymentActivity> activityRef = null;

		public UcardPaymentHandler(LogicUcardPaymentActivity activity) {
			this.activityRef = new WeakReference<LogicUcardPaymentActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LogicUcardPaymentActivity activity = (LogicUcardPaymentActivity) activityRef
					.get();
			if (activity != null) {
				switch (msg.what) {
				// Failure or exception: closes the dialog and shows the message text.
				case 4160:
					progressDialog.dismiss();
					toaster.showToast(getApplicationContext(),
							msg.obj.toString());
					break;
				case 4161:
					progressDialog.dismiss();
					CardInfo cardInfo = (CardInfo) msg.obj;
					// applyCardInfo runs first because the length and type values used below are
					// read after it.
					applyCardInfo(cardInfo);

					setInputTypeFor(numberInputType, cardNoHeadInput);
					// The head field takes the card length minus the tail length. Example: 16 and
					// 4 give 12 head characters and 4 tail characters, which collectInput joins
					// back into 16.
					limitLength(cardNoHeadInput, cardNoLength - tailLength);
					setInputTypeFor(numberInputType, cardNoTailInput);
					limitLength(cardNoTailInput, tailLength);

					setInputTypeFor(numberInputType, cardNoHeadInput2);
					limitLength(cardNoHeadInput2, cardNoLength - tailLength);
					setInputTypeFor(numberInputType, cardNoTailInput2);
					limitLength(cardNoTailInput2, tailLength);

					setInputTypeFor(numberInputType, cardNoHeadInput3);
					limitLength(cardNoHeadInput3, cardNoLength - tailLength);
					setInputTypeFor(numberInputType, cardNoTailInput3);
					limitLength(cardNoTailInput3, tailLength);

					// All three password fields share one input type and the same passwordLength
					// limit.
					setInputTypeFor(passwordInputType, cardPasswordInput1);
					limitLength(cardPasswordInput1, passwordLength);
					setInputTypeFor(passwordInputType, cardPasswordInput2);
					limitLength(cardPasswordInput2, passwordLength);
					setInputTypeFor(passwordInputType, cardPasswordInput3);
					limitLength(cardPasswordInput3, passwordLength);

					// Any other message code falls through the switch and is ignored.
					return;
				}
			}
		}
	}
}
