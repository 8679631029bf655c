/*
 * Hosts one CommunityFragment in list mode under the study-organizations title.
 */
package com.welnotor.loveandroid.module.community;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;

@Route(path = "/sayxs/CommunityActivity")
public class CommunityActivity extends BaseActivity {

  @Override
  protected Integer getLayoutId() {
    return R.layout.activity_community;
  }

  @Override
  protected void initView(View root) {
    setPageTitle(getString(R.string.study_organizantions));
    // commitAllowingStateLoss lets the replace go ahead even after state has been saved, though
    // that change may then be lost on restore.
    getSupportFragmentManager().beginTransaction().replace(R.id.content_container, CommunityFragment.newInstance(CommunityFragment.PAGE_TYPE_COMMUNITY_LIST)).commitAllowingStateLoss();
  }

  @Override
  protected void initData() {

  }
}
