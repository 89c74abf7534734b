package com.valnorix.flydouadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnorix.data.UnitBeans;
import com.valnorix.flydouzuowen.R;

import java.util.ArrayList;

/**
 * 单元册处理器：封面和标题
 * */
@SuppressLint("InflateParams")
public class UnitAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<UnitBeans> list = null;

	//初始化Adapter
	public UnitAdapter(Context context, ArrayList<UnitBeans> mlist) {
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
			convertView = mInflater.inflate(R.layout.unit_fill, null);
			holder.iv_unit_fill = (ImageView) convertView.findViewById(R.id.iv_unit_fill);
			holder.tv_unit_fill = (TextView) convertView.findViewById(R.id.tv_unit_fill);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// iImg 是封面图片的资源 ID
		holder.iv_unit_fill.setImageResource(list.get(position).iImg);
		holder.tv_unit_fill.setText(list.get(position).strTitle);
		return convertView;
	}

	//使用 ViewHolder类，它可以避免我们重复将所需的 View 进行 findViewById。
	public final class ViewHolder {
		private ImageView iv_unit_fill = null;
		private TextView tv_unit_fill = null;
	}

}
