/*
 * Builds fixed lists of title and link pairs as RecordBeans objects. There are ten static methods,
 * and each one returns a new ArrayList filled in a set order. The first five store absolute http
 * addresses in strHref, for browsing by genre, grade, length, topic and exam. The last five store
 * query-string fragments that begin with '&', and these only form a request once joined onto a
 * base query. No state is shared between methods or between calls, so the methods can be called in
 * any order and as often as needed, and the position of each entry comes only from insertion
 * order.
 */
package com.valnorix.data;

import java.util.ArrayList;

/**
 * Has no fields, so each method depends only on its own literals and on the RecordBeans objects it
 * creates.
 */
public class dataReady {
	
	/**
	 * Returns 32 genre entries, each pairing a full address with a Chinese genre label. The order
	 * is fixed by insertion: a run of 23 consecutively numbered entries, then four from a higher
	 * numbered block, then four and one under two other path segments. Any caller that picks an
	 * entry by index relies on this order staying the same.
	 */
	public static ArrayList<RecordBeans> materialReady() {
		// A new list is created on every call, so the caller owns it, and adding or removing items
		// changes nothing that a later caller sees.
		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();
		// Fields are written directly after the no-argument constructor, so any field whose
		// assignment is skipped keeps whatever default RecordBeans gives it.
		RecordBeans record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b11";
		record.strTitle = "写人";
		list.add(record);

		// Each entry needs a fresh RecordBeans. Reusing the previous instance would add the same
		// object repeatedly, and every slot would then show the last title and href assigned.
		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b12";
		record.strTitle = "叙事";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b13";
		record.strTitle = "写景";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b14";
		record.strTitle = "状物";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b15";
		record.strTitle = "议论文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b16";
		record.strTitle = "书信";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b17";
		record.strTitle = "日记";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b18";
		record.strTitle = "读后感";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b19";
		record.strTitle = "演讲稿";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b20";
		record.strTitle = "童话";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b21";
		record.strTitle = "散文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b22";
		record.strTitle = "儿歌";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b23";
		record.strTitle = "游记";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b24";
		record.strTitle = "扩写";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b25";
		record.strTitle = "续写";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b26";
		record.strTitle = "探究考察";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b27";
		record.strTitle = "抒情";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b28";
		record.strTitle = "看图";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b29";
		record.strTitle = "想象";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b30";
		record.strTitle = "话题";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b31";
		record.strTitle = "漫画";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b32";
		record.strTitle = "材料";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b33";
		record.strTitle = "活动";
		list.add(record);

		// The numbering jumps here from the consecutive run to a separate block. The list order,
		// not the numbers, decides where each genre appears.
		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b1381";
		record.strTitle = "寓言";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b1382";
		record.strTitle = "诗歌";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b1383";
		record.strTitle = "缩写";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/b1384";
		record.strTitle = "改写";
		list.add(record);

		// From here the path segment changes for the last five entries, so the genre links do not
		// all share one prefix.
		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/cz/b68";
		record.strTitle = "说明文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/cz/b72";
		record.strTitle = "哲理";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/cz/b75";
		record.strTitle = "小说";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/cz/b76";
		record.strTitle = "读书笔记";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/gz/b111";
		record.strTitle = "申请书";
		list.add(record);

		return list;
	}

	/**
	 * Returns 12 grade entries in school order, from first grade to the third senior-high year.
	 * The path segment in strHref changes at the same two points where the titles move from
	 * primary grades to junior-high years and then to senior-high years.
	 */
	public static ArrayList<RecordBeans> gradeReady() {
		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();
		RecordBeans record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/a5";
		record.strTitle = "一年级";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/a6";
		record.strTitle = "二年级";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/a7";
		record.strTitle = "三年级";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/a8";
		record.strTitle = "四年级";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/a9";
		record.strTitle = "五年级";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/a10";
		record.strTitle = "六年级";
		list.add(record);

		record = new RecordBeans();
		// This is the first junior-high entry, and its href moves to another path segment and a
		// separate numbering block.
		record.strHref = "http://k.zuowen.com/list/cz/a60";
		record.strTitle = "初一";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/cz/a61";
		record.strTitle = "初二";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/cz/a62";
		record.strTitle = "初三";
		list.add(record);

		record = new RecordBeans();
		// This is the first senior-high entry, and its href again switches to a third path segment
		// and numbering block.
		record.strHref = "http://k.zuowen.com/list/gz/a95";
		record.strTitle = "高一";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/gz/a96";
		record.strTitle = "高二";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/gz/a97";
		record.strTitle = "高三";
		list.add(record);

		return list;
	}

	/**
	 * Returns 22 length buckets labelled by character count. The labels climb by 50 from 50 to
	 * 800, then go to 900 and 1000, then to 1200, 1500, 2000 and 3000. This list has 650 and 750,
	 * which searchCountReady lacks, so the two lists differ in size (22 against 20) and can't be
	 * matched by index.
	 */
	public static ArrayList<RecordBeans> countReady() {
		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();
		RecordBeans record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/c34";
		record.strTitle = "50字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/c35";
		record.strTitle = "100字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/c36";
		record.strTitle = "150字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/c37";
		record.strTitle = "200字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/c38";
		record.strTitle = "250字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/c39";
		record.strTitle = "300字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/c40";
		record.strTitle = "350字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/c41";
		record.strTitle = "400字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/c42";
		record.strTitle = "450字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/c43";
		record.strTitle = "500字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/c44";
		record.strTitle = "550字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/xx/c45";
		record.strTitle = "600字";
		list.add(record);

		record = new RecordBeans();
		// The next six buckets, 650 through 1000, sit under a different path segment and numbering
		// block from the first twelve.
		record.strHref = "http://k.zuowen.com/list/cz/c85";
		record.strTitle = "650字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/cz/c86";
		record.strTitle = "700字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/cz/c87";
		record.strTitle = "750字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/cz/c88";
		record.strTitle = "800字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/cz/c89";
		record.strTitle = "900字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/cz/c90";
		record.strTitle = "1000字";
		list.add(record);

		record = new RecordBeans();
		// The final four buckets use a third path segment, and their labels widen in uneven steps
		// up to 3000.
		record.strHref = "http://k.zuowen.com/list/gz/c122";
		record.strTitle = "1200字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/gz/c123";
		record.strTitle = "1500字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/gz/c124";
		record.strTitle = "2000字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/gz/c125";
		record.strTitle = "3000字";
		list.add(record);

		return list;
	}

	/**
	 * Returns 11 topic entries. Their numeric codes are not in sorted order, so the displayed
	 * order comes purely from insertion. The label used for the eighth entry also appears in
	 * materialReady with a different href, so a title is not a unique key across these lists.
	 */
	public static ArrayList<RecordBeans> topicReady() {
		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();
		RecordBeans record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/ht/a129";
		record.strTitle = "自然";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/ht/a1390";
		record.strTitle = "植物";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/ht/a1352";
		record.strTitle = "热点";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/ht/a136";
		record.strTitle = "节日";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/ht/a135";
		record.strTitle = "情感";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/ht/a134";
		record.strTitle = "事件";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/ht/a133";
		record.strTitle = "励志";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/ht/a132";
		record.strTitle = "话题";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/ht/a131";
		record.strTitle = "动物";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/ht/a130";
		record.strTitle = "人物";
		list.add(record);

		record = new RecordBeans();
		// The last entry's address uses a different path from the other ten. Code that parses or
		// rebuilds these hrefs around a shared prefix must handle this entry separately.
		record.strHref = "http://k.zuowen.com/sll/gethuati/ht/a1400";
		record.strTitle = "其他";
		list.add(record);

		return list;
	}

	/**
	 * Returns three exam entries in order of school stage, all under one path segment.
	 */
	public static ArrayList<RecordBeans> examReady() {
		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();
		RecordBeans record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/ks/a652";
		record.strTitle = "小升初";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/ks/a653";
		record.strTitle = "中考";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "http://k.zuowen.com/list/ks/a654";
		record.strTitle = "高考";
		list.add(record);

		return list;
	}

	/**
	 * Returns 11 column filters. Each strHref is a '&cid=' fragment, never a full address, and its
	 * value holds either one id or a comma-separated list of ids.
	 */
	public static ArrayList<RecordBeans> searchColumnReady() {
		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();
		RecordBeans record = new RecordBeans();
		// This title repeats one found in searchMaterialReady, but that entry filters through tcid
		// instead. Matching entries by title alone can't tell which parameter will be set.
		record.strHref = "&cid=13629";
		record.strTitle = "话题作文";
		list.add(record);

		record = new RecordBeans();
		// One value can carry many ids: this entry passes 13, and the next two pass 7 each. The
		// fragment holds raw '&', '=' and ',' characters, so it has to be appended as it is.
		// Passing it through URLEncoder would escape those characters and change the query.
		record.strHref = "&cid=12278,12866,12868,12869,12870,12871,12872,16882,16883,16899,16900,16924,16925";
		record.strTitle = "小学作文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&cid=12351,12883,12884,12879,12880,12881,12885";
		record.strTitle = "初中作文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&cid=12393,13155,13156,13157,13158,13153,13154";
		record.strTitle = "高中作文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&cid=20361";
		record.strTitle = "小升初作文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&cid=20362";
		record.strTitle = "中考作文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&cid=20363";
		record.strTitle = "高考作文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&cid=20432";
		record.strTitle = "单元作文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&cid=20385";
		record.strTitle = "写作素材";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&cid=20408";
		record.strTitle = "写作指导";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&cid=20486";
		record.strTitle = "原创专区";
		list.add(record);

		return list;
	}

	/**
	 * Returns 17 genre filters as '&tcid=' fragments. Each one carries between 6 and 16
	 * comma-separated ids in a single parameter value. Several labels here also appear in
	 * materialReady, but the two lists use different href forms and are not interchangeable.
	 */
	public static ArrayList<RecordBeans> searchMaterialReady() {
		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();
		RecordBeans record = new RecordBeans();
		record.strHref = "&tcid=12472,12486,12298,16871,16887,16904,12494,12380,12495,12477,12482,12354";
		record.strTitle = "写人作文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&tcid=12473,12487,12407,16872,16888,16905,12493,12277,12492,12478,12483,12349";
		record.strTitle = "叙事作文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&tcid=12362,12488,12299,16873,16889,16906,12292,12381,12293,12479,12491,12471,16914";
		record.strTitle = "写景作文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&tcid=12474,12489,12408,16875,16891,16907,12287,16981,16980,16991,17002,12412";
		record.strTitle = "状物作文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&tcid=12304,12485,12411,16874,16892,16909,16967,16943,16955,16990,17001,15234";
		record.strTitle = "想象作文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&tcid=12355,16919,16968,16944,16961,16992,17003,16982";
		record.strTitle = "话题作文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&tcid=16903,12406,16876,16893,16922,16929";
		record.strTitle = "看图作文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&tcid=12300,12294,12291,12382,12480,12490,12470";
		record.strTitle = "议论文";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&tcid=16975,16941,16953,16993,17004,12445";
		record.strTitle = "说明文";
		list.add(record);

		record = new RecordBeans();
		// A single entry here can merge genres that materialReady lists separately, such as prose
		// and poetry. The only difference in the fragment is a longer id list, 16 ids in this
		// case.
		record.strHref = "&tcid=16912,16966,16940,12442,16952,16994,16995,16996,12920,17005,17006,16983,16984,16985,12303,16881";
		record.strTitle = "散文诗歌";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&tcid=12443,12342,12358,16879,16897,16915,16973,12391,16950,16998,17008,12446";
		record.strTitle = "日记";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&tcid=16969,16946,16962,16997,17007,16986";
		record.strTitle = "小说";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&tcid=40154,12475,12309,12410,16878,16895,16911,16972,16976,12392,16945,12424,16949,12918,17011,16989";
		record.strTitle = "读后感";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&tcid=12307,16910,12384,16942,16954,17000,17010,16988";
		record.strTitle = "演讲稿";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&tcid=12415,12301,12496,16880,16898,16913,16974,12401,16951,16999,17009,16987,12919";
		record.strTitle = "书信";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&tcid=12361,16927,16928,12409,16902,16896,16920,16921,16971,14773,16947";
		record.strTitle = "续写改写";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&tcid=12305,16926,16884,16877,16894,16918";
		record.strTitle = "童话寓言";
		list.add(record);

		return list;
	}

	/**
	 * Returns 20 ranges as wordCountFrom and wordCountTo pairs. Each lower bound equals the
	 * previous upper bound, starting from 0, and each title repeats the upper bound. For example,
	 * '700字' covers 600 to 700, because this list has no 650 entry.
	 */
	public static ArrayList<RecordBeans> searchCountReady() {
		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();
		RecordBeans record = new RecordBeans();
		// The first range starts at 0. Because 50 ends this range and starts the next, whether a
		// value exactly on a boundary falls in one range or both depends on how the receiver
		// treats the bounds.
		record.strHref = "&wordCountFrom=0&wordCountTo=50";
		record.strTitle = "50字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=50&wordCountTo=100";
		record.strTitle = "100字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=100&wordCountTo=150";
		record.strTitle = "150字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=150&wordCountTo=200";
		record.strTitle = "200字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=200&wordCountTo=250";
		record.strTitle = "250字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=250&wordCountTo=300";
		record.strTitle = "300字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=300&wordCountTo=350";
		record.strTitle = "350字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=350&wordCountTo=400";
		record.strTitle = "400字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=400&wordCountTo=450";
		record.strTitle = "450字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=450&wordCountTo=500";
		record.strTitle = "500字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=500&wordCountTo=550";
		record.strTitle = "550字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=550&wordCountTo=600";
		record.strTitle = "600字";
		list.add(record);

		record = new RecordBeans();
		// The step widens here from 50 to 100, so this range runs 600 to 700 instead of 600 to
		// 650.
		record.strHref = "&wordCountFrom=600&wordCountTo=700";
		record.strTitle = "700字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=700&wordCountTo=800";
		record.strTitle = "800字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=800&wordCountTo=900";
		record.strTitle = "900字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=900&wordCountTo=1000";
		record.strTitle = "1000字";
		list.add(record);

		record = new RecordBeans();
		// From 1000 upward the ranges widen unevenly: by 200, then 300, then 500, and finally 1000
		// up to the 3000 cap.
		record.strHref = "&wordCountFrom=1000&wordCountTo=1200";
		record.strTitle = "1200字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=1200&wordCountTo=1500";
		record.strTitle = "1500字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=1500&wordCountTo=2000";
		record.strTitle = "2000字";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&wordCountFrom=2000&wordCountTo=3000";
		record.strTitle = "3000字";
		list.add(record);

		return list;
	}

	/**
	 * Returns two search-mode entries that differ only in the value of the stp parameter. Judging
	 * by the labels, one is full-text search and the other is title-only search.
	 */
	public static ArrayList<RecordBeans> searchOtherTypeReady() {
		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();
		RecordBeans record = new RecordBeans();
		// The key is written with nothing after '=', unlike the title-search entry's value of 1.
		// The key itself still appears in the fragment.
		record.strHref = "&stp=";
		record.strTitle = "全文搜索";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&stp=1";
		record.strTitle = "标题搜索";
		list.add(record);
		return list;
	}

	/**
	 * Returns five time-window entries on the sti parameter, with the all-time entry first. After
	 * that, the numeric values rise as the labelled window widens: 60, 1440, 10080, then 43200.
	 */
	public static ArrayList<RecordBeans> searchOtherDateReady() {
		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();
		RecordBeans record = new RecordBeans();
		// As with stp, the all-time entry writes the key with an empty value instead of leaving
		// the parameter out of the fragment.
		record.strHref = "&sti=";
		record.strTitle = "全部时间";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&sti=60";
		record.strTitle = "1个小时内";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&sti=1440";
		record.strTitle = "1天内";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&sti=10080";
		record.strTitle = "1周内";
		list.add(record);

		record = new RecordBeans();
		record.strHref = "&sti=43200";
		record.strTitle = "1个月内";
		list.add(record);
		
		return list;
	}
}
