/*
 * Hands a newly added child to the page beneath the add-child page in ContainerActivity's page
 * stack.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.ChildUserCallback;
import com.pelmevo.gamesdk.mvc.view.ChildPickerView;

class ContainerAddChildCallback implements ChildUserCallback {
	final ContainerActivity activity;
	ContainerAddChildCallback(ContainerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCancel() {
		activity.popPage();
	}

	@Override
	public void onChildUser(User.ChildUser childUser) {
		// A null child does nothing and the add page stays up. Otherwise the page is popped, and
		// the child goes to the new top page only when that page is a ChildPickerView.
		if (childUser != null) {
			activity.onMessage("");
			activity.popPage();
			// The empty check guards the peeks below once the pop has run.
			if(activity.pageStack.empty()){
				return;
			}
			if (activity.pageStack.peek() instanceof ChildPickerView) {
				((ChildPickerView) activity.pageStack.peek()).setChildUser(childUser);
			}
		}
	}
}
