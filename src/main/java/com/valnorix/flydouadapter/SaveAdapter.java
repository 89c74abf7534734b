package com.valnorix.flydouadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnorix.data.RecordBeans;
import com.valnorix.flydouzuowen.R;

import java.util.ArrayList;

/**
 * 收藏列表处理器：标题和正文
 * */
@SuppressLint("InflateParams")
public class SaveAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<RecordBeans> list = null;

	//初始化Adapter
	public SaveAdapter(Context context, ArrayList<RecordBeans> mlist) {
		mInflater = LayoutInflater.from(context);
		list = mlist;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		//设置布局
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.save_fill, null);
			holder.textview_main_lookfill_title = (TextView) convertView.findViewById(R.id.textview_main_lookfill_title);
			holder.textview_main_lookfill_content = (TextView) convertView.findViewById(R.id.textview_main_lookfill_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textview_main_lookfill_title.setText(list.get(position).strTitle);
		// DBDaoUtils.getSave 把收藏的正文放在 strHref 中
		holder.textview_main_lookfill_content.setText(list.get(position).strHref);
		return convertView;
	}

	//使用 ViewHolder类，它可以避免我们重复将所需的 View 进行 findViewById。
	public final class ViewHolder {
		private TextView textview_main_lookfill_title = null;
		private TextView textview_main_lookfill_content = null;
	}

}
