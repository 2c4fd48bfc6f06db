package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.ChildUserSelectCallback;
import com.pelmevo.gamesdk.mvc.view.BackHandlerPage;

class ChildUserCallback implements ChildUserSelectCallback {
	final ContainerActivity activity;
	ChildUserCallback(ContainerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFirst() {
		activity.popPage();
	}

	@Override
	public void onSecond(User.ChildUser childUser) {
		if (childUser != null) {
			activity.showMessage("");
			activity.popPage();
			if(activity.pageStack.empty()){
				return;
			}
			if (activity.pageStack.peek() instanceof BackHandlerPage) {
				((BackHandlerPage) activity.pageStack.peek()).setChildUser(childUser);
			}
		}
	}
}
