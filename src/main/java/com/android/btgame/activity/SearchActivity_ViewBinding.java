/*
 * Binds rvSearchRecom on a SearchActivity to the rv_search_recom view found in the source view,
 * and clears it again on unbind.
 */
package com.android.btgame.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
	protected T target;

	@android.support.annotation.UiThread
	public SearchActivity_ViewBinding(T target, View source) {
		this.target = target;
		target.rvSearchRecom = Utils.findRequiredViewAsType(source, R.id.rv_search_recom, "field 'rvSearchRecom'", XRecyclerView.class);
	}

	@Override
	@android.support.annotation.CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) {
			// A second unbind, after the target was cleared, throws instead of doing nothing.
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			target.rvSearchRecom = null;
			this.target = null;
		}
	}
}
