/*
 * Runnable that loads the first data entry's thumbnail into the adapter's shared bitmap field. It
 * then messages mainHandler so the bitmap is used from that handler's thread.
 */
package com.android.btgame.adapter;

import com.android.btgame.model.DataListBean;
import com.android.btgame.util.ImageLoadUtil;

class CustomizeContentThumbLoader implements Runnable {
    final CustomizeContentAdapter adapter;
    final DataListBean bean;

    CustomizeContentThumbLoader(CustomizeContentAdapter adapter, DataListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void run() {
        // The field is written before the message is sent. bean.getData() must be non-empty.
        adapter.bitmap = ImageLoadUtil.loadBitmap(adapter.activity, bean.getData().get(0).getThumb());
        adapter.mainHandler.sendEmptyMessage(0);
    }
}
