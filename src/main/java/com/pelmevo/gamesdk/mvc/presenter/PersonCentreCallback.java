/*
 * Turns the user-centre reply into view updates for PersonCentrePresenter. The body given to
 * onError is parsed into a PersonCentre and shown, while onSuccess shows its string as a message.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;

/**
 * 用户中心回调
 */
class PersonCentreCallback implements ResultCallback {
    final PersonCentrePresenter presenter;

    PersonCentreCallback(PersonCentrePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final String data) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.onRefresh();
        presenter.view.showMessage(data);
    }

    @Override
    public void onError(final String content) {
        // 数据解析
        PersonCentre centre = ResponseParser.parsePersonCentre(content);
        if (presenter.view == null) {
            return;
        }
        presenter.view.onRefresh();
        // Code 0 shows the profile. Codes 1 to 10 show a fixed system-error text without the
        // number. Any other code, including negative ones, shows the server's msg.
        if (centre.code == 0) {
            presenter.view.showPerson(centre);
        } else if (centre.code > 0 && centre.code <= 10) {
            // 系统错误定义
            presenter.view.showMessage("系统错误");
        } else {
            // 展示调用接口自己返回的提示信息
            presenter.view.showMessage(centre.msg);
        }
    }
}
