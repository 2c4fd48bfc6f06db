/*
 * Hosts a stack of BaseView pages inside one FragmentActivity and swaps the content view on each
 * push or pop. pushPage moves focus from the old top page to the new one. popPage, popPageWithArgs
 * and popPageAnimated remove pages, release them through releasePage, and show the page beneath,
 * or they end the activity when too few pages are left. Each instance registers with the shared
 * ActivityStack in onCreate and is handed back to it in onDestroy.
 */
package com.pelmevo.gamesdk.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelmevo.gamesdk.mvc.view.AccountLoginView;
import com.pelmevo.gamesdk.mvc.view.ChildPickerView;
import com.pelmevo.gamesdk.mvc.view.BaseView;
import com.pelmevo.gamesdk.mvc.view.PaymentView;
import com.pelmevo.gamesdk.mvc.view.PhoneRegisterView;
import com.pelmevo.gamesdk.mvc.view.QuickLoginView;
import com.pelmevo.gamesdk.mvc.view.UpgradeSucceedHintView;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.Stack;

/**
 * Activity父类
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Pages in display order; the top is the page that the push and pop methods set as the content
	 * view.
	 */
	protected Stack<BaseView> pageStack = new Stack<BaseView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the ActivityStack.finish call in onDestroy, so the shared stack holds this
		// activity while it lives.
		ActivityStack.getInstance().push(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().finish(this);
	}

	protected void pushPage(BaseView child) {
		if (pageStack.size() > 0) {
			// Focus is cleared on the outgoing page first, so only the new page, focused below,
			// holds it.
			pageStack.peek().getView().clearFocus();
		}
		pageStack.push(child);
		setContentView(child.getView());
		child.getView().requestFocus();
	}

	/**
	 * 释放资源
	 * 
	 * @param view
	 */
	private void releasePage(BaseView view) {
		// PhoneRegisterView is the only page with something to release here; its timer is
		// cancelled once the page leaves the stack.
		if (view instanceof PhoneRegisterView) {
			((PhoneRegisterView) view).cancelTimer();

		}

	}

	protected BaseView popPage() {
		if (pageStack.size() > 1) {
			// Example: with [login, register], the register page is popped, its timer is
			// cancelled, and login is shown and focused.
			BaseView view = pageStack.pop();
			releasePage(view); //释放页面资源
			// Popping an UpgradeSucceedHintView ends the whole activity instead of revealing the
			// page under it, and the caller gets null.
			if (view instanceof UpgradeSucceedHintView) {
				finishAll();
				return null;
			}

			view.getView().clearFocus();
			BaseView curPage = pageStack.peek();
			setContentView(curPage.getView());
			curPage.getView().requestFocus();
			return curPage;
		} else if (pageStack.size() <= 0) {
			return null;
		} else {
			// With one page left, back never empties the stack: QuickLoginView ignores it,
			// PaymentView and ChildPickerView handle it in onBack, and any other page finishes the
			// activity with a fade.
			BaseView curPage = pageStack.peek();
			if (curPage instanceof QuickLoginView) {
				return curPage;
			} else if (curPage instanceof PaymentView) {
				curPage.onBack();
				return curPage;
			} else  if (curPage instanceof ChildPickerView) {
				curPage.onBack();
				return curPage;
			} else {
				finish();
				overridePendingTransition(
						ResourceUtil.getAnimId(this, "trl_alpha_in"),
						ResourceUtil.getAnimId(this, "trl_alpha_out"));
				return curPage;
			}
		}
	}

	protected BaseView peekPage() {
		if (pageStack.size() > 0) {
			return pageStack.peek();
		}
		return null;
	}

	protected BaseView popPageWithArgs(String userName, String password) {
		// Two pages are popped at once, so more than two are needed to leave one to show.
		// Otherwise the top fades out and BaseFinishAnimListener handles the end.
		if (pageStack.size() > 2) {
			BaseView view = pageStack.pop();
			releasePage(view);
			view.getView().clearFocus();
			view = pageStack.pop();
			releasePage(view);
			view.getView().clearFocus();
			// The two pops drop the top page and the one under it; if the page now on top is an
			// AccountLoginView, it is filled with the passed credentials.
			BaseView curPage = pageStack.peek();
			if (curPage instanceof AccountLoginView) {
				AccountLoginView viewlogin = (AccountLoginView) curPage;
				viewlogin.fillAccount(userName, password);
			}
			setContentView(curPage.getView());
			curPage.getView().requestFocus();
			return curPage;
		} else {
			BaseView curPage = pageStack.peek();
			Animation ta = AnimationUtils.loadAnimation(this,
					ResourceUtil.getAnimId(this, "trl_alpha_out"));
			ta.setAnimationListener(new BaseFinishAnimListener(this));
			curPage.getView().startAnimation(ta);
			return curPage;
		}
	}

	protected BaseView popPageAnimated() {
		// Same two-page pop as popPageWithArgs without filling credentials. With [A, B, C] it pops
		// C and B and shows A; with two or fewer pages the stack is left as is and the top page
		// fades out.
		if (pageStack.size() > 2) {
			BaseView view = pageStack.pop();
			releasePage(view);
			view.getView().clearFocus();
			view = pageStack.pop();
			releasePage(view);
			view.getView().clearFocus();
			BaseView curPage = pageStack.peek();
			setContentView(curPage.getView());
			curPage.getView().requestFocus();
			return curPage;
		} else {
			BaseView curPage = pageStack.peek();
			Animation ta = AnimationUtils.loadAnimation(this,
					ResourceUtil.getAnimId(this, "trl_alpha_out"));
			ta.setAnimationListener(new BaseFinishAnimListener(this));
			curPage.getView().startAnimation(ta);
			return curPage;
		}
	}

	/**
	 * Sets the content view without touching pageStack, so a later pop shows pages from the stack,
	 * not this view.
	 */
	protected void showPage(BaseView view) {
		setContentView(view.getView());
	}

	protected void finishAll() {
		// The stack is cleared before finish, and the fade transition follows finish so that it
		// applies to this closing activity.
		pageStack.clear();
		finish();
		overridePendingTransition(
				ResourceUtil.getAnimId(this, "trl_alpha_in"),
				ResourceUtil.getAnimId(this, "trl_alpha_out"));
	}
	protected void clearPages() {
		// Only the stack is emptied; the current content view stays on screen until another page
		// is pushed or shown.
		BaseView currentPage = pageStack.peek();
		if (currentPage != null) {
			currentPage.getView().clearFocus();
		}
		pageStack.clear();
	}
}
