/*
 * Lets the user pick the default ETC card from a list passed in by the caller. getLaunchIntent
 * stores the card list as a serializable extra. onCreate reads it back, hands the same list
 * reference to the adapter and to DefaultCardPresenter.showCards, and sends row taps to
 * presenter.loadCardsByPage. The presenter's outcome arrives in onSetDefaultETCCardFinish.
 */
package com.ralvano.etc2mobile.mvp.mine.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.ETCCardInfo;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.mine.account.DefaultCardPresenter;
import com.ralvano.etc2mobile.mvp.mine.presenter.EtcCardListPresenter;
import com.ralvano.etc2mobile.mvp.mine.view.DefaultCardView;
import com.ralvano.etc2mobile.util.ToastUtil;

import java.util.ArrayList;

/**
 * 个人中心. 设置默认ETC卡
 */
public class ETCCardSetDefaultActivity extends BaseMvpActivity<EtcCardListPresenter>
    implements AdapterView.OnItemClickListener, DefaultCardView {

    @Bind(R.id.list_etc_card) ListView mListETCCard;

    @Override protected int getContentView() {
        return R.layout.activity_etc_card_set_default;
    }

    @Override protected EtcCardListPresenter createPresenter() {
        return new DefaultCardPresenter();
    }

    @SuppressWarnings("unchecked")
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast is unchecked because the extra is read as Serializable. It holds only if the
        // caller used getLaunchIntent, which writes an ArrayList of ETCCardInfo under the same
        // etcCardList key.
        ArrayList<ETCCardInfo> cards =
            (ArrayList<ETCCardInfo>) getIntent().getSerializableExtra("etcCardList");
        mListETCCard.setAdapter(new ETCCardSetDefaultAdapter(this, mApplication,
            R.layout.item_etc_card_set_default, cards));
        mListETCCard.setOnItemClickListener(this);

        presenter.showCards(cards);
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.loadCardsByPage(position);
    }

    @Override public void onSetDefaultETCCardFinish(boolean updateSuccess, String errorMsg) {
        // The message is toasted on success and on failure alike. Only success sets RESULT_OK for
        // the caller and asks the list's adapter to redraw its rows.
        ToastUtil.showOnView(mApplication, errorMsg);

        // 设置成功, 则刷新数据.
        if (updateSuccess) {
            setResult(Activity.RESULT_OK);
            ((BaseAdapter) mListETCCard.getAdapter()).notifyDataSetChanged();
        }
    }

    public static Intent getLaunchIntent(Context context, ArrayList<ETCCardInfo> etcCardInfos) {
        return new Intent(context, ETCCardSetDefaultActivity.class).putExtra("etcCardList", etcCardInfos);
    }
}
