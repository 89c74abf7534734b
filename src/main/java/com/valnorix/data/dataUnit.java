/*
 * Builds, on each call, a new list of twenty title-and-image entries: two per grade from 三年级 to
 * 九年级, with 上册 before 下册, then six high-school volumes in order. Each entry pairs a Chinese title
 * with a drawable resource, and entries keep the order in which they are added.
 */
package com.valnorix.data;

import com.valnorix.flydouzuowen.R;

import java.util.ArrayList;

public class dataUnit {
	/**
	 * Returns a fresh ArrayList of fresh beans each time, so one caller changing its list does not
	 * affect another caller's list. Index 0 is 三年级上册 and index 19 is 高中第六册.
	 */
	public static ArrayList<UnitBeans> unitData() {
		ArrayList<UnitBeans> list = new ArrayList<UnitBeans>();
		// One variable is reused, but each block assigns a new UnitBeans before setting its
		// fields, so no two list entries share an object.
		UnitBeans unit = null;
		
		unit = new UnitBeans();			
		unit.strTitle = "三年级上册";
		unit.iImg = R.drawable.three_up;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "三年级下册";
		unit.iImg = R.drawable.three_down;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "四年级上册";
		unit.iImg = R.drawable.four_up;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "四年级下册";
		unit.iImg = R.drawable.four_down;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "五年级上册";
		unit.iImg = R.drawable.five_up;
		list.add(unit);
			
		unit = new UnitBeans();			
		unit.strTitle = "五年级下册";
		unit.iImg = R.drawable.five_down;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "六年级上册";
		unit.iImg = R.drawable.six_up;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "六年级下册";
		unit.iImg = R.drawable.six_down;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "七年级上册";
		unit.iImg = R.drawable.seven_up;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "七年级下册";
		unit.iImg = R.drawable.seven_down;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "八年级上册";
		unit.iImg = R.drawable.eight_up;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "八年级下册";
		unit.iImg = R.drawable.eight_down;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "九年级上册";
		unit.iImg = R.drawable.nine_up;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "九年级下册";
		unit.iImg = R.drawable.nine_down;
		list.add(unit);
		

		// The high-school volumes follow the fourteen grade entries, starting at index 14.
		unit = new UnitBeans();			
		unit.strTitle = "高中第一册";
		unit.iImg = R.drawable.high_one;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "高中第二册";
		unit.iImg = R.drawable.high_two;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "高中第三册";
		unit.iImg = R.drawable.high_three;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "高中第四册";
		unit.iImg = R.drawable.high_four;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "高中第五册";
		unit.iImg = R.drawable.high_five;
		list.add(unit);
		
		unit = new UnitBeans();			
		unit.strTitle = "高中第六册";
		unit.iImg = R.drawable.high_six;
		list.add(unit);

		return list;
	}
}
