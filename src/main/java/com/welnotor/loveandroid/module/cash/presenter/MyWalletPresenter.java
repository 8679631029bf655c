/*
 * Fetches the signed-in user's balance with an authenticated GET decoded into a BalanceVo, then
 * pushes its money value to the view as the withdrawable amount. Request errors are shown through
 * the view's error display.
 */
package com.welnotor.loveandroid.module.cash.presenter;

import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.BalanceVo;
import com.welnotor.loveandroid.module.cash.contract.MyWalletContract;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyWalletPresenter
        extends BasePresenter<MyWalletContract.View, BaseModel>
        implements MyWalletContract.Presenter {

    public MyWalletPresenter(MyWalletContract.View view, BaseModel model){
        super(view, model);
    }

    @Override
    public void getWithdrawableMoney() {
        String url = "/api/v1/user/balance";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());

        // Uses the single-object doGet with BalanceVo.class rather than a TypeToken, because the
        // response is one object and not a list.
        mModel.doGet(url, null, requestParams, BalanceVo.class, new RequestCallback<BalanceVo>() {
            @Override
            public void onSuccess(BalanceVo balanceVo) {
                // A null body is ignored, so the amount already on screen stays unchanged.
                if (null != balanceVo) {
                    mView.updateWithdrawableMoney(balanceVo.getMoney());
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
            }
        });
    }
}
