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
 * 标题表格处理器：主页表格和弹出选择表格共用（main_fill）
 * */
@SuppressLint("InflateParams")
public class ContentLoaderAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<RecordBeans> list = null;

	//初始化Adapter
	public ContentLoaderAdapter(Context context, ArrayList<RecordBeans> mlist) {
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
			convertView = mInflater.inflate(R.layout.main_fill, null);
			holder.tv_main_fill = (TextView) convertView.findViewById(R.id.tv_main_fill);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_main_fill.setText(list.get(position).strTitle);
		return convertView;
	}

	//使用 ViewHolder类，它可以避免我们重复将所需的 View 进行 findViewById。
	public final class ViewHolder {
		private TextView tv_main_fill = null;
	}

}
