package com.valnorix.flydouadapter;

import android.content.Context;

import com.valnorix.data.RecordBeans;

import java.util.ArrayList;

/**
 * 弹出选择表格处理器：与主页表格相同，显示各项标题（见 ContentLoaderAdapter）
 * */
public class ChooseAdapter extends ContentLoaderAdapter {

	// 第三个参数：所有调用处都传 0，表格不据此改变，故不保存
	public ChooseAdapter(Context context, ArrayList<RecordBeans> mlist, int choose) {
		super(context, mlist);
	}

}
