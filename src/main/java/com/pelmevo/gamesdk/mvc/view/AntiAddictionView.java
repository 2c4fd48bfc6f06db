/*
 * Builds the anti-addiction gate page from the trl_pay_order_layout layout and turns clicks on its
 * three buttons into AntiAddictionCallback calls. The constructor inflates the layout, uses it as
 * both rootView and contentView, looks up the verify, continue and close views by resource name
 * through ResourceUtil, and registers this object as their click listener. onClick then matches
 * the clicked view by identity.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.callbacks.AntiAddictionCallback;
import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * Anti-addiction gate before paying: verify the real name first (onVerify), read the payment
 * limits and go on (onContinue), or close and drop the payment (onClose).
 */
public class AntiAddictionView extends BaseView implements View.OnClickListener {
    final AntiAddictionCallback callback;
    View verifyButton;
    View continueButton;
    View closeButton;

    public AntiAddictionView(Context context, AntiAddictionCallback callback, ProgressListener progress) {
        this.callback = callback;
        // progressListener, inflater, rootView and contentView are not declared here but
        // inherited, and they are set before any lookup.
        this.progressListener = progress;
        inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the layout attributes of the root element are not
        // applied until it is added to a container.
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_pay_order_layout"), null);
        contentView = rootView;
        // If a name resolves to no view, findViewById returns null and the setOnClickListener
        // calls below throw NullPointerException.
        verifyButton = rootView.findViewById(ResourceUtil.getViewId(context, "bt_pay_order_verify_trl"));
        continueButton = rootView.findViewById(ResourceUtil.getViewId(context, "bt_pay_order_continue_trl"));
        closeButton = rootView.findViewById(ResourceUtil.getViewId(context, "rl_pay_order_close_trl"));
        verifyButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so only these three registered views trigger a
        // callback, and any other view is ignored.
        if (v == verifyButton) {
            callback.onVerify();
        } else if (v == continueButton) {
            callback.onContinue();
        } else if (v == closeButton) {
            callback.onClose();
        }
    }
}
