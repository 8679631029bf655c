package com.welnotor.loveandroid.module.member.view;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.util.StringUtils;

/**
 * Membership page for the VIP status. It reuses the book VIP page and changes only the page type,
 * which selects the VIP status endpoint, and the tip text.
 */
public class VIPMemberFragment extends ReadMeetingMemberFragment {

    @Override
    protected void initArgs() {
        mPageType = PAGE_TYPE_VIP;
    }

    @Override
    protected void initMemberTips() {
        mTvMemberTips.setText(StringUtils.fromHtml(getString(R.string.vip_member_tips)));
    }

    @Override
    public void showNeedLoginStatus() {
        super.showNeedLoginStatus();
        mMemberRenewBTN.setText(getString(R.string.to_be_vip));
    }
}
