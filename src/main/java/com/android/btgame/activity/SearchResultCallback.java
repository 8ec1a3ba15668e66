/*
 * Handles one page of search results. It stops the load-more spinner, shows the total count and
 * appends the parsed apps, advancing searchPage. Empty or missing pages stop further loading, and
 * on the first page they show the empty layout.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.common.JsonUtil;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.ListResult;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ListUtil;

import java.util.List;

class SearchResultCallback extends ApiCallback<ListResult> {
    private final SearchActivity searchActivity;

    SearchResultCallback(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onSuccess(ListResult listResult) {
        searchActivity.resultList.loadMoreComplete();
        searchActivity.progressBar.setVisibility(View.GONE);
        searchActivity.showResultView();
        if (listResult != null) {
            searchActivity.searchCount.setText("共有" + listResult.count + "条搜索结果");
            List<AppInfo> appInfos = JsonUtil.parseList(listResult.list, AppInfo.class);
            ListUtil.prepareAppList(appInfos);
            if (appInfos != null) {
                if (appInfos.size() > 0) {
                    searchActivity.searchDetailLayout.setVisibility(View.GONE);
                    searchActivity.resultAdapter.appendApps(appInfos);
                    // searchPage advances only when apps arrived; for example, page 1 with 10 apps
                    // becomes page 2, while an empty page leaves it unchanged.
                    searchActivity.searchPage++;
                } else {
                    // An empty later page keeps the results already shown; only an empty first
                    // page reveals the empty layout.
                    if (searchActivity.searchPage == 1) {
                        searchActivity.searchDetailLayout.setVisibility(View.VISIBLE);
                    }
                    searchActivity.resultList.setNoMore(true);
                }
            } else {
                searchActivity.searchDetailLayout.setVisibility(View.VISIBLE);
                searchActivity.resultList.setNoMore(true);
            }
        } else {
            // A null result on page 1 also hides the result list and its title, leaving only the
            // empty layout.
            if (searchActivity.searchPage == 1) {
                searchActivity.progressBar.setVisibility(View.GONE);
                searchActivity.resultList.setVisibility(View.GONE);
                searchActivity.searchTitle.setVisibility(View.GONE);
                searchActivity.searchDetailLayout.setVisibility(View.VISIBLE);
            }
            searchActivity.resultList.setNoMore(true);
        }
    }

    @Override
    public void onError(String msg) {
        // On error the load-more state ends and the no-result view shows, whatever page was being
        // loaded.
        searchActivity.resultList.loadMoreComplete();
        searchActivity.progressBar.setVisibility(View.GONE);
        searchActivity.noDataView.setVisibility(View.VISIBLE);
        searchActivity.searchDetailLayout.setVisibility(View.VISIBLE);
        searchActivity.showNoResult();
    }
}
