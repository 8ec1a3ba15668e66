/*
 * Routes clicks on the search screen: the go button submits the trimmed input, the clear button
 * empties and saves the history, the back button closes the screen, and the empty-state view runs
 * the search again.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ToastUtil;
import com.oem.zhyxt.R;

class SearchClickListener implements View.OnClickListener
{
	final SearchActivity activity;

	SearchClickListener(SearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.iv_go_search:
				this.activity.submitSearch(this.activity.searchInput.getText().toString().trim());
				break;
			case R.id.iv_recom_claer:
				if (this.activity.searchHistory.size() > 0)
				{
					this.activity.searchHistory.clear();
					// Saving right after clearing keeps the stored history in step with the
					// emptied list.
					this.activity.saveHistory();
					ToastUtil.show(this.activity.context, "清理成功！");
				}
				else
				{
					ToastUtil.show(this.activity.context, "暂无历史记录，无需清理！");
				}
				break;
			case R.id.nav_left_btn:
				GameUtils.finishActivity(this.activity);
				break;
			case R.id.no_data:
				this.activity.startSearch();
		}

	}
}
