/*
 * Builds the home page's tab row from a reply and answers tab checks by requesting the matching
 * list.
 */
package com.android.btgame.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.DensityUtil;
import com.oem.zhyxt.R;

import java.util.List;

/**
 * Makes one radio tab for each entry of the reply (its name; its id is the list type), and shows
 * the list of the tab checked, the first at once.
 */
class RadioGroupCallback extends ApiCallback<DataListBean> implements RadioGroup.OnCheckedChangeListener {
    final HomeFragment fragment;
    /**
     * Kept from the last reply; onCheckedChanged reads it by button id.
     */
    List<AppInfo> tabs;

    RadioGroupCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DataListBean bean) {
        tabs = bean.getData();
        RadioGroup group = fragment.holder.HomeRadioGroup;
        // The tabs of an earlier load are gone: forget which was checked, so the first is again.
        group.setOnCheckedChangeListener(null);
        group.clearCheck();
        int padding = DensityUtil.dip2px(fragment.activity, 10);
        // Each button's id is its index, so checkedId maps straight back into tabs; three entries
        // give ids 0, 1 and 2. A null list adds no buttons.
        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            fragment.radioButton = new RadioButton(fragment.activity);
            fragment.radioButton.setId(i);
            fragment.radioButton.setText(tabs.get(i).getName());
            fragment.radioButton.setBackgroundResource(R.drawable.classily_radiobutton);
            fragment.radioButton.setTextColor(fragment.activity.getResources().getColorStateList(R.drawable.classily_radiotext));
            // A transparent ColorDrawable hides the radio circle, so only the background and the
            // text show.
            fragment.radioButton.setButtonDrawable(new ColorDrawable(0));
            fragment.radioButton.setGravity(Gravity.CENTER);
            // Vertical padding is half the horizontal padding; both are derived from 10 dp.
            fragment.radioButton.setPadding(padding, padding / 2, padding, padding / 2);
            group.addView(fragment.radioButton);
        }
        // The listener is set again only after all buttons exist, so check(0) calls
        // onCheckedChanged with id 0 and loads the first tab through requestSearchResults.
        group.setOnCheckedChangeListener(this);
        if (tabs != null && tabs.size() > 0) {
            group.check(0);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        HomeFragment.requestSearchResults(fragment, "1", tabs.get(checkedId).getId());
    }
}
