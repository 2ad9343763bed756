/*
 * Shows a grid of three playback rates (1, 1.5, 2) and highlights the chosen one. mRateList holds
 * the rates and mSelectedArray the matching selection flags by index; the adapter reads both to
 * style each cell. A click reports the rate to the callback, marks that cell selected and
 * refreshes the grid. On creation nothing is flagged yet, so the default rate 1.0 is picked and
 * the first cell is highlighted.
 */
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pijiang.edu.R;

import java.util.ArrayList;

public class TCVodRateView extends RelativeLayout {

    /**
     * Fixed at three entries and indexed in step with mRateList; adding a rate needs a matching
     * size here, or getView would index past the end.
     */
    private boolean[] mSelectedArray  = new boolean[3];
    private GridView  mGridView;
    private BaseAdapter mAdapter;
    private ArrayList<Float> mRateList;
    private Callback  mCallback;

    public TCVodRateView(Context context) {
        super(context);
        init(context);
    }

    public TCVodRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public TCVodRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns the rate of the first flagged cell, or 1.0 when none is flagged.
     */
    private float getLastSelectedRate() {
        for (int i = 0; i < mSelectedArray.length; i++) {
            if (mSelectedArray[i] == true) return mRateList.get(i);
        }
        return 1.0f;
    }

    private void init(Context context){
        // 初始化布局
        LayoutInflater.from(getContext()).inflate(R.layout.player_rate_popup_view, this);
        // 初始化数据
        mRateList = new ArrayList<>();
        mRateList.add(1f);
        mRateList.add(1.5f);
        mRateList.add(2f);
        // 初始化GridView
        mGridView = (GridView) findViewById(R.id.gv);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback runs before the selection changes; with no callback set, only the
                // highlight updates.
                if (mCallback != null) mCallback.onRateSelect(mRateList.get(position));
                setSelected(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter  = new BaseAdapter() {
            @Override
            public int getCount() {
                return mRateList.size();
            }

            @Override
            public Float getItem(int position) {
                return mRateList.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Every item shares id 0; clicks are handled by position.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = null;
                // Reuses a recycled cell when one is given, otherwise inflates a new TextView.
                if (convertView == null) {
                    view = (TextView) View.inflate(getContext(), R.layout.vod_rate_item, null);
                }
                else {
                    view = (TextView) convertView;
                }
                if (mSelectedArray[position]) {
                    view.setBackground(getResources().getDrawable(R.drawable.vod_rate_select_item_selected));
                    view.setTextColor(getResources().getColor(R.color.black));
                }
                else {
                    view.setBackground(getResources().getDrawable(R.drawable.vod_rate_select_item_normal));
                    view.setTextColor(getResources().getColor(R.color.white));
                }
                // Float text gives labels such as "1.0倍" and "1.5倍".
                view.setText(getItem(position) + "倍");
                return view;
            }
        };
        // 设置选中状态
        setSelected(getLastSelectedRate());
        mGridView.setAdapter(mAdapter);
    }

    private void setSelected(float rate) {
        for (int i = 0; i < mSelectedArray.length; i++) {
            // Exact float equality after unboxing, so only a rate equal to a listed one selects a
            // cell; otherwise the flags stay as they were.
            if (mRateList.get(i) == rate) setSelected(i);
        }
    }

    /**
     * Clears every flag before setting one, so at most one cell is selected; position must be
     * below 3.
     */
    private void setSelected(int position) {
        for (int i = 0; i < mSelectedArray.length; i++) mSelectedArray[i] = false;
        mSelectedArray[position] = true;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Receives the rate of the cell the user clicked.
     */
    public interface Callback {
        void onRateSelect(float rate);
    }

}
