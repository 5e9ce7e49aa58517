/*
 * Handles the reply to the home page advert request: on a successful, error-free reply it
 * refreshes the fragment's advert adapter, then replaces and saves the fragment's cached copy, but
 * only when the reply is at least as new as that cache.
 */
package com.ralvano.etc2mobile.view.fragment;

import com.ralvano.etc2mobile.data.entity.AdvertListData;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.StaticPageInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.data.local.StaticPageDao;
import com.ralvano.etc2mobile.util.JsonUtil;

import org.apache.http.Header;

class AdvertResponseHandler extends ObjectResponseHandler<AdvertListData>
{
    final MainHomeFragment fragment;

    AdvertResponseHandler(MainHomeFragment mainHomeFragment, java.lang.Class dataClass)
    {
        super(dataClass);
        fragment = mainHomeFragment;
    }

    @Override
    public void onFailure(int i, Header headers[], byte responseBody[], Throwable throwable)
    {
    }

    @Override
    public void onObjectSuccess(int i, Header headers[], ErrorInfo errorinfo, AdvertListData advertlistdata)
    {
        if(errorinfo.errorCode != 0)
            return;
        // With no cache the reply is always taken; otherwise equal times also refresh, e.g. a
        // cached lastUpdateTime of 1000 with a reply of 1000 refreshes, while a reply of 999 is
        // ignored.
        if(fragment.cachedAdvert == null || advertlistdata.createOrUpdateTime >= fragment.cachedAdvert.lastUpdateTime)
        {
            fragment.advertAdapter.setData(advertlistdata.picList);
            fragment.cachedAdvert = new StaticPageInfo(JsonUtil.toJson(advertlistdata), advertlistdata.createOrUpdateTime);
            (new StaticPageDao(fragment.mActivity)).saveStaticPage("HomeAdvertInfo", fragment.cachedAdvert);
        }
    }
}
