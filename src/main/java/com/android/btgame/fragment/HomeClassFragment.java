/*
 * Holds a RadioGroup of categories and fetches a list of emulator categories from ApiClient.
 * onCreateView inflates the layout once, then finds the group and sends the category request each
 * time the view is created, passing the callback built with this fragment. addRadioButtons turns a
 * list of categories into styled radio buttons in a given group, one button per entry.
 */
package com.android.btgame.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.btgame.adapter.EmuClassifyAdapter;
import com.android.btgame.model.EmuClassifyInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.DensityUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;

public class HomeClassFragment extends BaseFragment {

    RadioGroup classGroup;
    protected XRecyclerView recyclerView;

    private EmuClassifyAdapter adapter;
    /**
     * Created once per fragment and reused for each request.
     */
    private ApiCallback callback = new HomeClassCallback(this);
    private String page = "1";
    private List<EmuClassifyInfo> classifyList = new ArrayList<>();

    private void showClassifies(List<EmuClassifyInfo> classifies) {
        if (null != classifies) {
            if (this.classifyList == null) {
                this.classifyList = classifies;

            } else {
                this.classifyList.removeAll(this.classifyList);
                this.classifyList.addAll(classifies);
            }
            if (adapter == null) {
                adapter = new EmuClassifyAdapter(context, this.classifyList);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadData() {
        // Runs on every onCreateView, so recreating the view sends the request again.
        ApiClient.getInstance(context).getEmuClassify(callback, page, "2");
    }

    @Override
    public void initViews() {
        classGroup = (RadioGroup) rootView.findViewById(R.id.rg_fragment_class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_class, container, false);
        }

        initViews();
        loadData();
        return rootView;
    }

    public void addRadioButtons(RadioGroup radioGroup, List<EmuClassifyInfo> types) {
        EmuClassifyInfo mChineseCategory = null;
        RadioButton button = null;
        LinearLayout.LayoutParams layoutParams = null;
        int index = 0;
        // Buttons are added in list order, and index starts at 0 and goes up by one, so three
        // categories get ids 0, 1 and 2. An empty list adds nothing.
        for (EmuClassifyInfo root : types) {
            mChineseCategory = root;
            button = new RadioButton(getActivity());
            setupButton(button, mChineseCategory.getCatname(), index);
            radioGroup.addView(button);
            // The params read back after adding are cast to LinearLayout params, and only a right
            // margin of 10 dp is added, sized through DensityUtil.dip2px.
            layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams.setMargins(0, 0, DensityUtil.dip2px(getActivity(), 10), 0);
            button.setLayoutParams(layoutParams);
            index++;
        }
    }

    private void setupButton(RadioButton button, String name, int index) {
        // A null button is skipped without error.
        if (button == null) {
            return;
        }
        button.setBackgroundResource(R.drawable.classily_radiobutton);
        button.setTextColor(getResources().getColorStateList(R.drawable.classily_radiotext));
        // A transparent ColorDrawable replaces the radio circle, leaving only the background and
        // the text color to show the checked state.
        button.setButtonDrawable(new ColorDrawable(0));
        // The view id is the button's position in the list, so the group's checked id maps back to
        // the category index.
        button.setId(index);
        button.setText(name);
        button.setPadding(DensityUtil.dip2px(getActivity(), 10), DensityUtil.dip2px(getActivity(), 5), DensityUtil.dip2px(getActivity(), 10), DensityUtil.dip2px(getActivity(), 5));
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new ClassButtonClickListener(this));
        // Fixed width of 55 dp with wrapped height. The padding set above is 10 dp horizontally
        // and 5 dp vertically.
        button.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 55), ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
