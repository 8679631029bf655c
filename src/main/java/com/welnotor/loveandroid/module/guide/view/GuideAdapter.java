/*
 * Supplies the guide pager with four fixed pages, each a background image and a bottom button
 * image taken from a GuideVo. instantiateItem inflates and attaches a page and returns that view
 * as its key. isViewFromObject matches by identity, and destroyItem detaches the view again. Only
 * the last page's button responds, opening the main screen.
 */
package com.welnotor.loveandroid.module.guide.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.GuideVo;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends PagerAdapter {

    private List<GuideVo> mGuideVoList;
    private Context mContext;

    public GuideAdapter(Context context) {
        this.mContext = context;
        // List order sets page order. getCount and the last-page check both follow the list's
        // size, so adding an entry moves the exit button to the new last page.
        this.mGuideVoList = new ArrayList<>();
        this.mGuideVoList.add(new GuideVo(R.mipmap.ic_guide_1, R.mipmap.ic_guide_bottom_step_1));
        this.mGuideVoList.add(new GuideVo(R.mipmap.ic_guide_2, R.mipmap.ic_guide_bottom_step_2));
        this.mGuideVoList.add(new GuideVo(R.mipmap.ic_guide_3, R.mipmap.ic_guide_bottom_step_3));
        this.mGuideVoList.add(new GuideVo(R.mipmap.ic_guide_4, R.mipmap.ic_guide_bottom_step_4));
    }

    @Override
    public int getCount() {
        return mGuideVoList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_guide, container, false);
        ImageView ivBg = (ImageView) itemView.findViewById(R.id.iv_bg);
        ImageView ivBottomButton = (ImageView) itemView.findViewById(R.id.iv_bottom_button);

        GuideVo guideVo = mGuideVoList.get(position);

        ivBg.setImageResource(guideVo.getBgResId());
        ivBottomButton.setImageResource(guideVo.getBottomButtonResId());

        // 最后一页的底部按钮进入首页
        if (position == this.mGuideVoList.size() - 1) {
            ivBottomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/sayxs/MainActivity").navigation();
                    // The host is finished only when the context is an Activity, as GuideActivity
                    // passes itself. Otherwise it stays on the back stack below the main screen.
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }
            });
        }

        // The attached view is also the key object that isViewFromObject and destroyItem later
        // receive.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
