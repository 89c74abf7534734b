package com.valnorix.flydouadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnorix.data.InfoBeans;
import com.valnorix.flydouzuowen.R;

import java.util.ArrayList;

/**
 * 文章内容处理器：每行一段
 * */
@SuppressLint("InflateParams")
public class InfoAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	// 保留调用者的 list 对象，刷新时 GetWebInfo 向同一对象添加段落
	private ArrayList<InfoBeans> list = null;

	//初始化Adapter
	public InfoAdapter(Context context, ArrayList<InfoBeans> mlist) {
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
			convertView = mInflater.inflate(R.layout.info_fill, null);
			holder.tv_info_fill_content = (TextView) convertView.findViewById(R.id.tv_info_fill_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 段落已由 GetWebInfo 加上缩进
		holder.tv_info_fill_content.setText(list.get(position).strContent);
		return convertView;
	}

	//使用 ViewHolder类，它可以避免我们重复将所需的 View 进行 findViewById。
	public final class ViewHolder {
		private TextView tv_info_fill_content = null;
	}

}
