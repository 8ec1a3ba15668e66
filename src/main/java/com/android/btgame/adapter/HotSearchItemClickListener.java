/*
 * Handles a tap on a hot-search keyword. When the adapter has a listener, it reports an event and
 * then passes the bean's word to that listener.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.model.TingwanSearchRecomInfo;
import com.android.btgame.util.CacheUtil;

class HotSearchItemClickListener implements View.OnClickListener {

    final TingWanHotSearchAdapter adapter;
    final TingwanSearchRecomInfo.SearcBean bean;
    final int position;

    HotSearchItemClickListener(TingWanHotSearchAdapter adapter, TingwanSearchRecomInfo.SearcBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The last argument is 1-based: position 0 sends "w1".
            CacheUtil.reportEvent(950,bean.getAppid(),"rmgjz","","w"+(position+1));
            adapter.listener.onItemClick(bean.getWord());
        }
    }
}
